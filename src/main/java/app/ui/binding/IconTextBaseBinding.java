/*
 * Abstract base that holds a container layout, an icon image and a label as final fields assigned
 * once by the constructor, with no observable local fields and DEFAULT_ID fixed at 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class IconTextBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ImageView icon;
    public final TextView label;
    public final ConstraintLayout container;

    static {
        DEFAULT_ID = 0;
    }

    public IconTextBaseBinding(Object _bindingComponent, View _root
        , ConstraintLayout container, ImageView icon, TextView label
        ) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

}
