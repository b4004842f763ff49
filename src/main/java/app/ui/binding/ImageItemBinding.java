/*
 * Binds a full sent-message layout of an image view and four text views inside nested constraint
 * layouts, and exposes them through the item base type. Building it maps seven slots, forwards the
 * five views, clears the root tag, records this binding on the root and marks it dirty so a rebind
 * is scheduled. setVariable accepts nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.milalia.eptt.android.R;

public final class ImageItemBinding extends ItemBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView_1b1, 1);
        sViewsWithIds.put(R.id.send_message_view_1f7, 2);
        sViewsWithIds.put(R.id.labelFive, 3);
        sViewsWithIds.put(R.id.firstTextView_42a, 4);
        sViewsWithIds.put(R.id.fifthTextView_445, 5);
        sViewsWithIds.put(R.id.textA, 6);
    }

    public long dirtyFlags = -1L;

    public ImageItemBinding(View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ImageItemBinding(View root, Object[] bindings) {
        // Slot 1 is the image, and slots 4, 6, 5 and 3 become the first to fourth text views. The
        // base aliases these as the label, title, subtitle and value views. A wrong view type at a
        // slot fails the cast with ClassCastException.
        super(null, root, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[3]);
        // The inner layout has no field of its own but is still checked for its type.
        ConstraintLayout layout = (ConstraintLayout) bindings[2];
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
