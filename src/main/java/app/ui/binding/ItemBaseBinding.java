/*
 * Abstract base for an image with four text labels. Each view is reachable by a positional field
 * and by a role field that hold the same reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    /** The full sent message's views under the names the thread adapter reads: time, delivered, content, read, image. */
    public final TextView labelView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final ImageView iconView;

    /**
     * The aliasing is fixed here: labelView is firstTextView, titleView the second, subtitleView
     * the third, valueView the fourth and iconView the image. Setting text through either name
     * changes the same view. No local observable fields are tracked.
     */
    public ItemBaseBinding(Object bindingComponent, View root, ImageView imageView, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.labelView = firstTextView;
        this.titleView = secondTextView;
        this.subtitleView = thirdTextView;
        this.valueView = fourthTextView;
        this.iconView = imageView;
    }

}
