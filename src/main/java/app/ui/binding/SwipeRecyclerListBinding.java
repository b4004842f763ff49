/*
 * Binds a layout with a ConstraintLayout root to the RecyclerView and SwipeRefreshLayout of
 * SwipeRecyclerBaseBinding. The public constructor has mapBindings fill three slots from the root
 * view using sViewsWithIds. The private constructor casts the slots into the base and invalidates,
 * which leaves dirtyFlags at 1 with a rebind requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.milalia.eptt.android.R;

public final class SwipeRecyclerListBinding extends SwipeRecyclerBaseBinding {
    /**
     * R.id.swipeRefreshLayout takes slot 1 and R.id.recyclerView2 takes slot 2; slot 0 is the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView2, 2);
    }

    public SwipeRecyclerListBinding(View view) {
        // The count 3 covers the root plus the two mapped ids.
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by binding slot.
    private SwipeRecyclerListBinding(View view, Object[] os) {
        // Slot 2 supplies the RecyclerView and slot 1 the SwipeRefreshLayout; a view of another
        // type there throws ClassCastException.
        super(view, (RecyclerView) os[2], (SwipeRefreshLayout) os[1], null);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) os[0]).setTag(null);
        // Records this binding on the root view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions, so executing only marks the binding clean.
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
        // No variables exist, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
