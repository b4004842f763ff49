/*
 * Concrete swipe list binding that finds its own views. mapBindings walks root with viewIds into a
 * three-slot array, with slot 1 becoming the refresh layout and slot 2 the list, and the
 * constructor then invalidates. With no variables or observable fields, the binding cycle only
 * sets, tests and clears a dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.milalia.eptt.android.R;

public final class SwipeRecyclerRootBinding extends SwipeRecyclerBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * -1 is overwritten with 1 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.group_list_frag_3d2, 1);
        viewIds.put(R.id.group_list_frag_324, 2);
    }

    public SwipeRecyclerRootBinding(View root) {
        this(root, mapBindings(null, root, 3, null, viewIds));
    }

    private SwipeRecyclerRootBinding(View root, Object[] bindings) {
        // bindingComponent is null and comes last here, because the superclass constructor takes
        // it in that position.
        super(root, ((RecyclerView) bindings[2]), ((SwipeRefreshLayout) bindings[1]), null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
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
