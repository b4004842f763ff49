/*
 * Abstract base that holds one toolbar as a final field set by the constructor, reserving no
 * observable local fields; DEFAULT_ID is fixed at 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public abstract class ToolbarBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final Toolbar toolbar;

    static {
        DEFAULT_ID = 0;
    }

    public ToolbarBaseBinding(Object _bindingComponent, View _root
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }

}
