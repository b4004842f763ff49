/*
 * Binds a recycler view wrapped in a swipe-refresh layout under a constraint-layout root, and
 * hands both to its refresh-list base. Construction maps three slots and forwards the views with
 * the root first and a null binding component last. It then clears the root tag, tags the root
 * with this binding and requests a first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.milalia.eptt.android.R;

public final class SwipeRefreshListBinding extends RefreshListBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh layout takes slot 1 and the recycler slot 2. The constructor passes slot 2
        // before slot 1.
        sViewsWithIds.put(R.id.refreshLayout_129, 1);
        sViewsWithIds.put(R.id.recyclerView_123, 2);
    }

    public long dirtyFlags = -1L;

    public SwipeRefreshListBinding(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private SwipeRefreshListBinding(View root, Object[] bindings) {
        super(root, (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1], null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means work is pending. The flag is read under the same lock that
            // writes it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
