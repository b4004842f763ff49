/*
 * Holds an ImageView and two TextViews as final fields, set once by a subclass. This constructor
 * takes the root view first and the extra object last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView titleView;

    public ImageTextBaseBinding(View view, ImageView imageView2, TextView textView, TextView textView2, Object obj) {
        // The 0 means no observable fields are tracked.
        super(obj, view, 0);
        this.imageView = imageView2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
