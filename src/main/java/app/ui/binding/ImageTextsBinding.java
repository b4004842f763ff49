/*
 * Binds a layout with a ConstraintLayout root to the image and three text views of
 * ImageTextsBaseBinding. mapBindings fills a six-slot array from the root, placing ids by
 * sViewsWithIds. The private constructor casts the slots into the base and then invalidates, so
 * dirtyFlags ends at 1 and a rebind is requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.milalia.eptt.android.R;

public final class ImageTextsBinding extends ImageTextsBaseBinding {
    /**
     * Five ids take slots 1 to 5; slot 0 holds the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageView_176, 1);
        sViewsWithIds.put(R.id.dpad_receive_image_text_view_210, 2);
        sViewsWithIds.put(R.id.subtitleView_17b, 3);
        sViewsWithIds.put(R.id.detailView, 4);
        sViewsWithIds.put(R.id.titleView_17a, 5);
    }

    public ImageTextsBinding(View view) {
        // Six slots cover the root at 0 and the ids at 1 to 5.
        this(view, mapBindings(null, view, 6, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by binding slot.
    private ImageTextsBinding(View view, Object[] os) {
        // Slots are passed out of id order: slot 5 becomes titleView, slot 3 becomes subtitleView
        // and slot 4 becomes detailView. null fills the extra object, which comes last in this
        // base constructor.
        super(view, (ImageView) os[1], (TextView) os[5], (TextView) os[3], (TextView) os[4], null);
        // Replaced by invalidateAll at the end of this constructor.
        this.dirtyFlags = -1L;
        // Mapped views without fields are only type-checked.
        ConstraintLayout textLayout = (ConstraintLayout) os[2];
        ((ConstraintLayout) os[0]).setTag(null);
        // Records this binding on the root view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll ran after the last executeBindings.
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
        // Declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
