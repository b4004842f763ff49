package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding whose layout has only a root, so s0 gets size 1 and no id map.
 */
public final class ProgressHeaderBinding extends BaseBinding {

    /**
     * Starts fully dirty.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void l0() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o0() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void q0() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        t0();
    }

    public ProgressHeaderBinding(View root) {
        // A null map means only the root in slot 0 is filled.
        this(root, ViewDataBinding.s0(root, 1, null, null));
    }

    // Receives the mapped views so the root can be set up after the base class
    private ProgressHeaderBinding(View root, Object[] bindings) {
        super(null, root, 0
            );

        // The root must be a ConstraintLayout or this cast throws.
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);

        v0(root);
        // q0 runs last, after v0.
        q0();
    }

}
