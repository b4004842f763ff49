/*
 * Abstract binding holding one text view supplied by a subclass; it tracks no observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSingleTextAltBinding extends ViewDataBinding {

    /**
     * Set in the static block, so it is not inlined as a compile-time constant.
     */
    public static final int DEFAULT_VALUE;

    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractSingleTextAltBinding(Object _bindingComponent, View _root, TextView textView
            ) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }
}
