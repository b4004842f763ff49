/*
 * Concrete binding with a single dirty bit and no variables or observed fields, built from views
 * that are already resolved; its constructor forwards them unchanged in root-first, component-last
 * order and neither tags the root nor marks itself dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ImageTextBinding2 extends ImageTextBaseBinding2  {

    /**
     * Three ids map to slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView_1e1, 1);
        sViewsWithIds.put(R.id.titleText_417, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
    }

    public ImageTextBinding2(View root, ImageView imageView, TextView titleText, TextView subtitleText,
            ConstraintLayout container, Object bindingComponent) {
        super(root, imageView, titleText, subtitleText, container, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is used; the flag starts at 0 until invalidateAll runs.
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind whose executeBindings only clears the flag.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings(){
        synchronized(this) {
            // Resets the single bit, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
