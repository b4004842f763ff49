/*
 * Concrete single-image binding that finds its own image. mapBindings walks root with viewIds into
 * a two-slot array, with slot 0 the root and slot 1 the image, and the private constructor hands
 * slot 1 to the superclass. The constructor then invalidates, so a rebind is requested at once.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.milalia.eptt.android.R;

public final class ImageOnlyRootBinding extends ImageOnlyBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * -1 is replaced by 1 in the constructor's invalidateAll, and executeBindings later resets it
     * to 0.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.camera_gallery_icon_view_1dc, 1);
    }

    public ImageOnlyRootBinding(View root) {
        this(root, mapBindings(null, root, 2, null, viewIds));
    }

    private ImageOnlyRootBinding(View root, Object[] bindings) {
        super(null, root, ((ImageView) bindings[1]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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

    /**
     * The layout has no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
