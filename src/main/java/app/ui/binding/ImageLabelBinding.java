/*
 * Concrete image-and-title binding over the constraint image text base, with its views given by
 * the constructor. invalidateAll marks it dirty and requests a rebind, executeBindings clears the
 * flag, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ImageLabelBinding extends ConstraintImageTextBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at 0, and nothing in the constructor invalidates, so no bindings are pending at
     * first.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.image_3bf, 1);
        viewIds.put(R.id.title_2d5, 2);
    }

    /**
     * The image argument is passed last, so it lands in the superclass's icon field.
     */
    public ImageLabelBinding(Object bindingComponent, View root, ConstraintLayout container, AppCompatTextView title, ImageView image) {
        super(bindingComponent, root, container, title, image);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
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
