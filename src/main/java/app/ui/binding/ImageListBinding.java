/*
 * Binds a layout of an image, a title and a subtitle from a five-slot array built only from listed
 * ids, and passes those views to ImageTextBaseBinding with null as the last argument. The
 * constructor type-checks the inner layout, clears the root's tag, tags the root and marks the
 * binding dirty; it keeps one dirty bit and has no includes, variables or observed fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ImageListBinding extends ImageTextBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dpad_receive_image_text_view_210, 1);
        sViewsWithIds.put(R.id.titleView_44c, 2);
        sViewsWithIds.put(R.id.subtitleView_452, 3);
        sViewsWithIds.put(R.id.imageView_1b0, 4);
    }

    public ImageListBinding(View root) {
        // Five slots: 0 is the root and 1 to 4 come from sViewsWithIds; there are no includes.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private ImageListBinding(View root, Object[] bindings) {
        // Slot 4 is the image, slot 2 the title and slot 3 the subtitle, in the base constructor's
        // argument order.
        super(root, (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], null
            );
        // the inner layout has no field of its own and is only type-checked
        ConstraintLayout imageLayout = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // mDirtyFlags is all ones from its initializer, which runs after the base constructor;
        // this call sets it to 0x1.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
