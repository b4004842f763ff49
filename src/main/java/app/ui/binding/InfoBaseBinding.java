/*
 * Abstract base for an image with three text labels. Each view is kept under a positional name and
 * under a role name, and both names point to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoBaseBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    /** The sent image's views under the names the thread adapter reads: time, delivered, read, image. */
    public final TextView valueView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    /**
     * The root comes first and the binding component last. valueView aliases firstTextView,
     * titleView the second, subtitleView the third, and iconView the image. No local observable
     * fields are tracked.
     */
    public InfoBaseBinding(View root, ImageView imageView, TextView firstTextView, TextView secondTextView, TextView thirdTextView, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.valueView = firstTextView;
        this.titleView = secondTextView;
        this.subtitleView = thirdTextView;
        this.iconView = imageView;
    }

}
