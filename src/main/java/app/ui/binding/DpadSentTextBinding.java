/*
 * Abstract binding for an included sent-item layout: a root constraint layout, an image and four
 * text views, all stored from constructor arguments, with no observable fields tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DpadSentTextBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;

    /**
     * Arguments are stored in declaration order. DpadSentLayoutBinding holds an instance of this
     * type as its includeA child.
     */
    public DpadSentTextBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, ImageView imageView
            , TextView textView1, TextView textView2, TextView textView3
            , TextView textView4) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

}
