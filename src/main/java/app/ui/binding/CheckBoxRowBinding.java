/*
 * Abstract holder for a row with a check box, an icon and two text lines. The constructor stores
 * each view in a public final field and passes 0, so ViewDataBinding observes no local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckBoxRowBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final MaterialCheckBox checkBox;
    public final ImageView icon;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Arguments are taken in check box, icon, primary text, secondary text order.
     */
    public CheckBoxRowBinding(Object bindingComponent, View root
            , MaterialCheckBox checkBox
            , ImageView icon
            , TextView primaryText
            , TextView secondaryText) {
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
