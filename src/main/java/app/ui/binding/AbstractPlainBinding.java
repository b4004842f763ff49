/*
 * Abstract binding with no view fields; subclasses pass the root and their own local observable
 * field count straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPlainBinding extends ViewDataBinding {

    public AbstractPlainBinding(Object _bindingComponent, View _root, int localFieldCount
            ) {
        super(_bindingComponent, _root, localFieldCount);
    }
}
