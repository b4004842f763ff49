/*
 * Abstract base holding a constraint layout and three image buttons in a fixed order, with no
 * observable fields tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding2 extends ViewDataBinding {

    public static final int ZERO;
    static {
        ZERO = 0;
    }

    public final ConstraintLayout layout;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;

    public ToolbarBaseBinding2(Object bindingComponent, View root, ConstraintLayout layout, ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton) {
        // The caller has already found the views; this base only stores them under layout,
        // firstButton, secondButton and thirdButton.
        super(bindingComponent, root, 0);
        this.layout = layout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

}
