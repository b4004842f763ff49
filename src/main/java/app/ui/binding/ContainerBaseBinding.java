/*
 * Abstract base that exposes a single constraint layout as container and tracks no observable
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBaseBinding extends ViewDataBinding {

    /**
     * Fixed at 0 by the static initializer.
     */
    public static final int ZERO;
    static {
        ZERO = 0;
    }

    public final ConstraintLayout container;

    public ContainerBaseBinding(Object bindingComponent, View root, ConstraintLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }

}
