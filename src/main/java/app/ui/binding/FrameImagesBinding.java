/*
 * Binds a layout with a FrameLayout root to the two ImageViews that ImagePairBaseBinding exposes.
 * The public constructor has mapBindings fill a five-slot array from the root view, placing ids by
 * sViewsWithIds. The private constructor casts slots 2 and 3 into the base. dirtyFlags records
 * whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import com.milalia.eptt.android.R;

public final class FrameImagesBinding extends ImagePairBaseBinding {
    /**
     * Pairs four view ids with slots 1 to 4; slot 0 holds the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_attachment_view_3fc, 1);
        sViewsWithIds.put(R.id.imageView_7f, 2);
        sViewsWithIds.put(R.id.imageView2_111, 3);
        sViewsWithIds.put(R.id.image_attachment_view_37e, 4);
    }

    public FrameImagesBinding(View view) {
        // Five slots cover the root in slot 0 plus the ids in slots 1 to 4.
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by binding slot.
    private FrameImagesBinding(View view, Object[] os) {
        // The view with id R.id.imageView_7f, in slot 2, becomes firstImage, and slot 3 becomes
        // secondImage. A view of another type in either slot throws ClassCastException.
        super(null, view, (ImageView) os[2], (ImageView) os[3]);
        // Replaced by invalidateAll at the end of this constructor.
        this.dirtyFlags = -1L;
        // Mapped views without fields are only type-checked.
        ImageView thirdImage = (ImageView) os[4];
        FrameLayout frameLayout = (FrameLayout) os[1];
        ((FrameLayout) os[0]).setTag(null);
        // Records this binding on the root view so it can be found from that view later.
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
        return false;
    }
}
