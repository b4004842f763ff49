/*
 * Concrete image card binding whose five views come in through the constructor, while viewIds
 * records their ids. The binding cycle only sets, tests and clears one dirty flag, since there are
 * no variables or observable fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ImageCardDetailBinding extends ImageCardBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Defaults to 0, and the constructor does not invalidate, so hasPendingBindings stays false
     * until invalidateAll is called.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.image_1e2, 1);
        viewIds.put(R.id.appCompatTextView, 2);
        viewIds.put(R.id.title, 3);
        viewIds.put(R.id.badge, 4);
    }

    public ImageCardDetailBinding(Object bindingComponent, View root, ImageView badge, ConstraintLayout container, ImageView image, AppCompatTextView subtitle, AppCompatTextView title) {
        super(bindingComponent, root, badge, container, image, subtitle, title);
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
        // Runs outside the synchronized block, so the rebind is scheduled only after the flag is
        // set and the lock is released.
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
