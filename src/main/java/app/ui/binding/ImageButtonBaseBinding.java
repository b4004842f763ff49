/*
 * Abstract base holding an image button, a constraint layout and an AppCompat text view, with no
 * observable fields tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBaseBinding extends ViewDataBinding {

    /**
     * Set to 0 once by the static initializer.
     */
    public static final int ZERO;
    static {
        ZERO = 0;
    }

    public final ImageButton imageButton;
    public final ConstraintLayout layout;
    public final AppCompatTextView textView;

    public ImageButtonBaseBinding(Object bindingComponent, View root, ImageButton imageButton, ConstraintLayout layout, AppCompatTextView textView) {
        // The caller has already found all three views; this base only stores them.
        super(bindingComponent, root, 0);
        this.imageButton = imageButton;
        this.layout = layout;
        this.textView = textView;
    }

}
