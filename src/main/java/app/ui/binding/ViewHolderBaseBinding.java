/*
 * Abstract base exposing one view as buttonView, typed only as View, with no observable fields
 * tracked.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewHolderBaseBinding extends ViewDataBinding {

    public final View buttonView;

    public ViewHolderBaseBinding(Object bindingComponent, View root, View buttonView) {
        super(bindingComponent, root, 0);
        this.buttonView = buttonView;
    }

}
