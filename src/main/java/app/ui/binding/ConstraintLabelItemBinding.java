/*
 * Concrete label binding whose views are handed in ready-made. With no variables or observable
 * fields, invalidateAll sets a dirty flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ConstraintLabelItemBinding extends ConstraintLabelBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Defaults to 0, and the constructor does not invalidate, so hasPendingBindings stays false
     * until invalidateAll is called.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.title_2d5, 1);
    }

    public ConstraintLabelItemBinding(Object bindingComponent, View root, ConstraintLayout container, AppCompatTextView title) {
        super(bindingComponent, root, container, title);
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
     * No variable ids are accepted, so every call returns false.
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
