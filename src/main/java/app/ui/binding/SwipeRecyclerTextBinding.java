/*
 * Binds a layout with a ConstraintLayout root to the six views of SwipeRecyclerTextBaseBinding.
 * mapBindings fills a ten-slot array from the root view, placing nine ids by sViewsWithIds. The
 * private constructor casts the slots into the base before invalidating, so dirtyFlags is 1 and a
 * rebind is requested when construction ends.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.milalia.eptt.android.R;

public final class SwipeRecyclerTextBinding extends SwipeRecyclerTextBaseBinding {
    /**
     * Nine ids take slots 1 to 9; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.group_members_fragment_186, 1);
        sViewsWithIds.put(R.id.imageView_1db, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.group_members_fragment_185, 5);
        sViewsWithIds.put(R.id.group_members_fragment_18c, 6);
        sViewsWithIds.put(R.id.swipeRefreshLayout_3d3, 7);
        sViewsWithIds.put(R.id.recyclerView_323, 8);
        sViewsWithIds.put(R.id.textView3, 9);
    }

    public SwipeRecyclerTextBinding(View view) {
        // Ten slots hold the root at 0 plus the nine ids; any id given a higher slot would need a
        // larger count.
        this(view, mapBindings(null, view, 10, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by binding slot.
    private SwipeRecyclerTextBinding(View view, Object[] os) {
        // Example: R.id.recyclerView_323 sits in slot 8 and becomes recyclerView, and
        // R.id.swipeRefreshLayout_3d3 in slot 7 becomes refreshLayout. Slots 3, 4 and 9 give
        // titleView, subtitleView and detailView.
        super(null, view, (ImageView) os[2], (RecyclerView) os[8], (SwipeRefreshLayout) os[7], (TextView) os[3],
                (TextView) os[4], (TextView) os[9]);
        // Replaced when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;
        // Mapped views without fields are only type-checked.
        View dividerView = (View) os[5];
        ConstraintLayout headerLayout = (ConstraintLayout) os[1];
        ConstraintLayout contentLayout = (ConstraintLayout) os[6];
        ((ConstraintLayout) os[0]).setTag(null);
        // Records this binding on the root view so it can be retrieved from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so only the flag is cleared.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, such as the 1 from invalidateAll, means pending.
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }
}
