/*
 * Abstract holder for a card made of an image, a badge image, a title and a subtitle inside a
 * constraint container. The constructor stores each view in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ImageView badge;
    public final ConstraintLayout container;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;
    public final ImageView image;

    /**
     * Parameters follow badge, container, image, subtitle, title order, which differs from the
     * field declaration order.
     */
    public ImageCardBinding(Object bindingComponent, View root
            , ImageView badge
            , ConstraintLayout container
            , ImageView image
            , AppCompatTextView subtitle
            , AppCompatTextView title) {
        super(bindingComponent, root, 0);
        this.badge = badge;
        this.container = container;
        this.subtitle = subtitle;
        this.title = title;
        this.image = image;
    }

}
