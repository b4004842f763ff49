/*
 * Abstract binding base that keeps a single scroll view as a public final field and observes zero
 * local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollBinding extends ViewDataBinding {

    public final ScrollView scrollView;

    public ScrollBinding(Object bindingComponent, View root,
            ScrollView scrollView) {
        super(bindingComponent, root, 0);
        this.scrollView = scrollView;
    }

    public static final int ROOT_INDEX = 0;
}
