/*
 * Binds an image button with a text label in a constraint layout. Its caller finds the views and
 * passes them in, rather than this class mapping the tree. No variables or observable fields are
 * bound, so executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ImageTextBinding3 extends ImageButtonBaseBinding {

    /**
     * Maps the text id to slot 1 and the image-button id to slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView_421, 1);
        sViewsWithIds.put(R.id.imageButton_a1, 2);
    }

    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    public ImageTextBinding3(Object bindingComponent, View root, ImageButton imageButton, ConstraintLayout layout, AppCompatTextView textView) {
        super(bindingComponent, root, imageButton, layout, textView);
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
