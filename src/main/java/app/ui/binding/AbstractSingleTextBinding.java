/*
 * Abstract binding that stores a single text view handed in by a subclass; no observable fields
 * are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSingleTextBinding extends ViewDataBinding {

    /**
     * Assigned in the static block, so callers read it at runtime rather than inlining it.
     */
    public static final int DEFAULT_VALUE;

    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractSingleTextBinding(Object _bindingComponent, View _root, TextView textView
            ) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }
}
