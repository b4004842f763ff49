/*
 * Abstract holder for a constraint layout container and its title text. The constructor stores
 * both views and passes 0, so ViewDataBinding observes no local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLabelBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ConstraintLayout container;
    public final AppCompatTextView title;

    public ConstraintLabelBinding(Object bindingComponent, View root
            , ConstraintLayout container
            , AppCompatTextView title) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.title = title;
    }

}
