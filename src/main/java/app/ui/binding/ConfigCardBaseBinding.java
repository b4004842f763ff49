/*
 * Abstract base that holds a card view and two nested bindings as final fields set once by the
 * constructor; the constructor takes the body binding first and reserves two observable
 * local-field slots.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

public abstract class ConfigCardBaseBinding extends androidx.databinding.ViewDataBinding {
    public final CardView cardView;

    public final ConfigHeaderBinding headerInclude;

    public final ViewBaseBinding bodyInclude;

    public ConfigCardBaseBinding(Object _bindingComponent, View _root
        , ViewBaseBinding bodyInclude, CardView cardView, ConfigHeaderBinding headerInclude
        ) {
        super(_bindingComponent, _root, 2);
        this.cardView = cardView;
        this.headerInclude = headerInclude;
        this.bodyInclude = bodyInclude;
    }

}
