package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding whose layout has only a root, so mapBindings gets size 1 and no id map.
 */
public final class ProgressHeaderBinding extends BaseBinding {

    /**
     * Starts fully dirty.
     */
    public long dirtyFlags = -1L;

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ProgressHeaderBinding(View root) {
        // A null map means only the root in slot 0 is filled.
        this(root, mapBindings(null, root, 1, null, null));
    }

    // Receives the mapped views so the root can be set up after the base class
    private ProgressHeaderBinding(View root, Object[] bindings) {
        super(null, root, 0
            );

        // The root must be a ConstraintLayout or this cast throws.
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);

        setRootTag(root);
        // invalidateAll runs last, after setRootTag.
        invalidateAll();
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
