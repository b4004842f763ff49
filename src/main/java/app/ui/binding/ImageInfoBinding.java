/*
 * Binds a sent-image layout of an image view and three text views inside nested constraint
 * layouts, and exposes them through the info base type. Construction maps six slots and passes the
 * views in the base constructor's order, with a null binding component last. It then clears the
 * root tag, tags the root and requests a first rebind. No variables are bound, so each rebind only
 * resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.milalia.eptt.android.R;

public final class ImageInfoBinding extends InfoBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sent_image_view_20f, 1);
        sViewsWithIds.put(R.id.thirdTextView_451, 2);
        sViewsWithIds.put(R.id.firstTextView_42b, 3);
        sViewsWithIds.put(R.id.secondTextView_446, 4);
        sViewsWithIds.put(R.id.imageView_1b2, 5);
    }

    public long dirtyFlags = -1L;

    public ImageInfoBinding(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ImageInfoBinding(View root, Object[] bindings) {
        // Slot 5 is the image. Slots 3, 4 and 2 become the first, second and third text views,
        // which the base also exposes as the value, title and subtitle views.
        super(root, (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], null);
        // The inner layout has no field of its own but is still checked for its type.
        ConstraintLayout layout = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
