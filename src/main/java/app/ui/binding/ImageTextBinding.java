/*
 * Abstract holder for a constraint container with an icon and two text lines. The constructor
 * stores each view in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Root comes first and bindingComponent last, unlike most bindings in this package, so
     * subclasses must pass arguments in this order.
     */
    public ImageTextBinding(View root
            , ImageView icon
            , TextView primaryText
            , TextView secondaryText
            , ConstraintLayout container
            , Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
