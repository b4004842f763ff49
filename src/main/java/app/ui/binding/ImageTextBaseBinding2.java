/*
 * Abstract base that holds an image, title and subtitle texts and a container layout as final
 * fields set once by the constructor; the constructor takes the root first and the binding
 * component last, and reserves no observable local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ImageTextBaseBinding2 extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ImageView imageView;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        DEFAULT_ID = 0;
    }

    public ImageTextBaseBinding2(View _root
        , ImageView imageView, TextView titleText, TextView subtitleText, ConstraintLayout container
        , Object _bindingComponent
        ) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
