/*
 * Handles clicks on the PTT button settings screen, and a variant fixed at construction chooses
 * the action. Variant 0 pops the fragment and navigates back. Variant 1 stops scanning and
 * disconnects the button manager. Variant 2 does the same and then requests Bluetooth permissions.
 * Any other variant starts a scan. The disconnect steps reach the button manager through the
 * static service binding, so they do nothing while the service is unbound.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import app.text.NullChecks;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.RxBleChatManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import app.injection.ServiceBindingManager;

public final class PttSettingClickListener implements View.OnClickListener {
    // selects which of the merged click handlers runs
    public final int variant;
    public final PTTButtonSettingFragment fragment;

    public PttSettingClickListener(PTTButtonSettingFragment pTTButtonSettingFragment, int variant) {
        this.variant = variant;
        this.fragment = pTTButtonSettingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Unit unit;
        int i = PTTButtonSettingFragment.defaultIndex;
        switch (this.variant) {
            case 0:
                PTTButtonSettingFragment this$0 = fragment;
                NullChecks.checkParameter("this$0", this$0);
                // getActivity() is null when the fragment is detached; in that case the pop is
                // skipped and a warning is logged.
                FragmentActivity activity = this$0.getActivity();
                if (activity != null) {
                    FragmentActivityExtKt.popFragmentAndNavBack(activity, false, true);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    Debugger.w("BLEPREF", "onViewCreated popFragmentAndNavBack skip");
                }
                return;
            case 1:
                PTTButtonSettingFragment this$02 = fragment;
                NullChecks.checkParameter("this$0", this$02);
                // The binding chain is checked link by link, and stopScan runs only once a core
                // manager exists. With the service unbound, neither the scan nor the connection is
                // touched.
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder = ServiceBindingManager.binder;
                    if (serviceBinder != null) {
                        CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                        if (coreServiceManager != null) {
                            // The scan is stopped before disconnecting, and a null button manager
                            // leaves only the scan stopped.
                            PTTButtonSettingFragment.stopScan();
                            RxBleChatManager bleButtonManager = coreServiceManager.bleButtonManager;
                            if (bleButtonManager != null) {
                                bleButtonManager.disconnect();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                PTTButtonSettingFragment this$03 = fragment;
                NullChecks.checkParameter("this$0", this$03);
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder2 = ServiceBindingManager.binder;
                    if (serviceBinder2 != null) {
                        CoreServiceManager coreServiceManager2 = serviceBinder2.service.coreManager;
                        if (coreServiceManager2 != null) {
                            PTTButtonSettingFragment.stopScan();
                            RxBleChatManager bleButtonManager2 = coreServiceManager2.bleButtonManager;
                            if (bleButtonManager2 != null) {
                                bleButtonManager2.disconnect();
                            }
                        }
                    }
                }
                // Unlike variant 1, the permission request runs whether or not the binding chain
                // was complete.
                this$03.requestBluetoothPermissions();
                return;
            default:
                PTTButtonSettingFragment this$04 = fragment;
                NullChecks.checkParameter("this$0", this$04);
                // Reached for any variant beyond 2; it starts the scan with no binding check.
                this$04.startScan();
                return;
        }
    }
}
