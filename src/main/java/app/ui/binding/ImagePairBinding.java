/*
 * Binds a layout with a ConstraintLayout root to the two ImageViews of ImagePairBaseBinding2.
 * mapBindings fills a three-slot array from the root view, and the private constructor casts slots
 * 1 and 2 into the base. dirtyFlags then tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.milalia.eptt.android.R;

public final class ImagePairBinding extends ImagePairBaseBinding2 {
    /**
     * R.id.imageView_1dd takes slot 1 and R.id.imageView2_1df takes slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageView_1dd, 1);
        sViewsWithIds.put(R.id.imageView2_1df, 2);
    }

    public ImagePairBinding(View view) {
        // Three slots hold the root in slot 0 and the two mapped ids in slots 1 and 2. A view
        // missing from the layout leaves its slot null.
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by binding slot.
    private ImagePairBinding(View view, Object[] os) {
        // Slot 1 becomes firstImage and slot 2 becomes secondImage; a non-ImageView in either slot
        // throws ClassCastException.
        super(null, view, (ImageView) os[1], (ImageView) os[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) os[0]).setTag(null);
        // Records this binding on the root view.
        setRootTag(view);
        // Sets dirtyFlags to 1 and schedules a rebind, replacing the -1 set above.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions exist, so executing only clears the flag.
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
        // No variables exist, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
