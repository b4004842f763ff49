/*
 * Holds final references to the twelve views of a form layout on top of ViewDataBinding.
 * FormBindingImpl, FormBindingAltImpl and FormBindingWithExtras extend it, pass their views up
 * through its one constructor, and add only dirty-flag bookkeeping.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FormBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE;
    public final Button actionButton;
    public final LinearLayout container;
    public final CoordinatorLayout coordinator;
    public final FloatingActionButton fab;
    public final ImageView icon;
    public final TextInputEditText inputText;
    public final TextView label;
    public final ImageView image;
    public final TextView footer;
    public final TextView subtitle;
    public final TextView caption;
    public final ScrollView scrollView;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * Views are assigned by position, in an order that differs from the field declarations.
     * Several parameters share a type, such as the four TextViews, so a caller that swaps two of
     * them still compiles and silently binds them to the wrong fields.
     */
    public FormBinding(final Object o, final View view, final TextInputEditText inputText, final TextView label, final FloatingActionButton fab, final CoordinatorLayout coordinator, final TextView subtitle, final ImageView image, final TextView caption, final ImageView icon, final Button actionButton, final LinearLayout container, final ScrollView scrollView, final TextView footer) {
        // Zero observable local fields are reserved, which matches subclasses whose onFieldChange
        // always returns false.
        super(o, view, 0);
        this.inputText = inputText;
        this.label = label;
        this.fab = fab;
        this.coordinator = coordinator;
        this.subtitle = subtitle;
        this.image = image;
        this.caption = caption;
        this.icon = icon;
        this.actionButton = actionButton;
        this.container = container;
        this.scrollView = scrollView;
        this.footer = footer;
    }
}
