/*
 * Concrete icon-and-text binding whose views arrive through the constructor, while viewIds records
 * the icon, primary text and secondary text ids. The binding cycle only sets, tests and clears one
 * dirty flag, because there are no variables or observable fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ImageTextPanelBinding extends ImageTextBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Defaults to 0, and the constructor does not invalidate, so hasPendingBindings stays false
     * until invalidateAll is called.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.icon, 1);
        viewIds.put(R.id.primary_text, 2);
        viewIds.put(R.id.secondary_text, 3);
    }

    /**
     * Arguments are forwarded in the superclass's order, with bindingComponent last.
     */
    public ImageTextPanelBinding(View root, ImageView icon, TextView primary_text, TextView secondary_text, ConstraintLayout container, Object bindingComponent) {
        super(root, icon, primary_text, secondary_text, container, bindingComponent);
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
