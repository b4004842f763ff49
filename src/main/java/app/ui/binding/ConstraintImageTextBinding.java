/*
 * Abstract holder for a constraint layout container with a title and an icon. The constructor
 * stores each view in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintImageTextBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ConstraintLayout container;
    public final ImageView icon;
    public final AppCompatTextView title;

    /**
     * Title comes before icon in the parameters, so a subclass passing an image must put it last
     * to fill icon.
     */
    public ConstraintImageTextBinding(Object bindingComponent, View root
            , ConstraintLayout container
            , AppCompatTextView title
            , ImageView icon) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.title = title;
        this.icon = icon;
    }

}
