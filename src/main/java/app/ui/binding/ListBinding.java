/*
 * Concrete binding whose constructor forwards views that are already resolved, unchanged, without
 * tagging the root or calling invalidateAll; it keeps one dirty bit, binds no variables and
 * observes no fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.milalia.eptt.android.R;

public final class ListBinding extends ListBaseBinding  {

    /**
     * Six ids take slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.secondImage, 2);
        sViewsWithIds.put(R.id.titleText_424, 3);
        sViewsWithIds.put(R.id.thirdImage, 4);
        sViewsWithIds.put(R.id.firstImage, 5);
        sViewsWithIds.put(R.id.recyclerView_31c, 6);
    }

    /**
     * Views arrive in the base constructor's order: container, three images, recycler, content
     * layout, then title.
     */
    public ListBinding(Object bindingComponent, View root, RelativeLayout listContainer, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, RecyclerView recyclerView, ConstraintLayout contentLayout,
            TextView titleText) {
        super(bindingComponent, root, listContainer, firstImage, secondImage, thirdImage, recyclerView,
                contentLayout, titleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Until invalidateAll is called, mDirtyFlags stays 0, because this class neither sets a start
                // value nor calls invalidateAll in its constructor.
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind; executeBindings then only resets the bit, because nothing is bound.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // With the default 0, this returns false for a binding that invalidateAll has never marked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings(){
        synchronized(this) {
            // Back to 0: hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables; false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields; a rebind is never requested.
        return false;
    }
}
