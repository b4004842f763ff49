/*
 * Collects values from a flow for a PermissionListFragment and refreshes its permission list after
 * each one. Variant 0 expects PermissionResultState values, logs each one, and shows a toast when
 * the result reports the permission as allowed. Any other variant ignores the value and only
 * refreshes. Each emit returns Unit.INSTANCE without suspending, so the continuation is not used.
 */
package app.ui.handlers;

import android.content.Context;

import app.text.NullChecks;
import com.milalia.eptt.android.fragment.PermissionListFragment;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.network.PermissionResultState;
import com.milalia.eptt.android.R;

public final class PermissionResultCollector implements FlowCollector {
    // selects which of the merged collectors runs
    public final int variant;
    public final PermissionListFragment fragment;

    public PermissionResultCollector(PermissionListFragment permissionListFragment, int variant) {
        this.variant = variant;
        this.fragment = permissionListFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        PermissionListFragment permissionListFragment = this.fragment;
        switch (this.variant) {
            case 0:
                // The cast assumes the collected flow emits PermissionResultState; any other type
                // throws here.
                PermissionResultState permissionResult = (PermissionResultState) value;
                int i = PermissionListFragment.FIRST_INDEX;
                permissionListFragment.getClass();
                Debugger.i("PLF", "permissionResult=" + permissionResult);
                if (permissionResult.data.allowed) {
                    Context context = permissionListFragment.getContext();
                    if (context != null) {
                        String message = permissionListFragment.getString(R.string.permissions_granted);
                        NullChecks.checkValue("getString(...)", message);
                        FragmentActivityExtKt.showToast(0, context, message);
                    }
                }
                // The refresh runs for denied results too, and the toast is skipped when the
                // fragment has no context.
                permissionListFragment.refreshPermissions();
                return Unit.INSTANCE;
            default:
                permissionListFragment.refreshPermissions();
                return Unit.INSTANCE;
        }
    }
}
