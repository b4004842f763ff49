/*
 * Abstract binding that holds final references to a card's root ConstraintLayout, its icon and
 * three text views. The constructor takes them in the order root, icon, title, subtitle, detail,
 * and passes zero observable field slots to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryCardBinding extends ViewDataBinding
{
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final ConstraintLayout root;
    public final TextView detail;
    
    public SummaryCardBinding(final Object o, final View view, final ConstraintLayout root, final ImageView icon, final TextView title, final TextView subtitle, final TextView detail) {
        super(o, view, 0);
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }
}
