/*
 * Binds a layout with a ConstraintLayout root to a RecyclerView and a SwipeRefreshLayout held by
 * SwipeRecyclerHostBinding. mapBindings fills a three-slot array from the root view, and the
 * private constructor casts the slots into the base. invalidateAll then sets dirtyFlags and
 * requests the first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.milalia.eptt.android.R;

public final class SwipeRecyclerBinding2 extends SwipeRecyclerHostBinding {
    /**
     * R.id.refresh takes slot 1 and R.id.list_321 takes slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.list_321, 2);
    }

    public SwipeRecyclerBinding2(View view) {
        // Three slots hold the root at 0 and the two ids at 1 and 2.
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by binding slot.
    private SwipeRecyclerBinding2(View view, Object[] os) {
        // The base takes the RecyclerView from slot 2 before the SwipeRefreshLayout from slot 1,
        // with null as the trailing extra object.
        super(view, (RecyclerView) os[2], (SwipeRefreshLayout) os[1], null);
        // Replaced by the 1 that invalidateAll writes below.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) os[0]).setTag(null);
        // Records this binding on the root view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound by expression, so only the flag is cleared.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
