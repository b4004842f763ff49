/*
 * Pairs three view ids with slot numbers and forwards caller-supplied views to
 * ConstraintImageTextBaseBinding. Its binding methods share dirtyFlags: invalidateAll sets it to 1
 * and requests a rebind, executeBindings sets it back to 0, and hasPendingBindings reports whether
 * it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ConstraintImageTextBinding2 extends ConstraintImageTextBaseBinding {
    /**
     * Pairs three view ids with slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Stays 0 after construction, since the constructor leaves it unset, until invalidateAll marks
     * the binding dirty.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageView2_1e7, 1);
        sViewsWithIds.put(R.id.appCompatTextView_420, 2);
        sViewsWithIds.put(R.id.imageView_15e, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a rebind does no work beyond clearing the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ConstraintImageTextBinding2(Object obj, View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, AppCompatTextView appCompatTextView) {
        // The views reach the base unchanged. Passing the two ImageViews in the other order swaps
        // firstImage and secondImage.
        super(obj, view, constraintLayout, imageView, imageView2, appCompatTextView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so any id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
