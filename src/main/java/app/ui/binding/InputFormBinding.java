/*
 * Abstract binding base for a form with three text-input editors, an image and a toolbar, all
 * stored as public final fields. Its static inflate method lets callers create the binding for the
 * email_support_frag layout and get it back typed as this base class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class InputFormBinding extends ViewDataBinding {

    public final TextInputEditText emailAdr;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
    public final ImageView avatarImage;
    public final Toolbar toolbar;

    public InputFormBinding(Object bindingComponent, View root,
            TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText phoneInput,
            ImageView avatarImage, Toolbar toolbar) {
        // Zero local fields, so no observable objects are watched.
        super(bindingComponent, root, 0);
        this.emailAdr = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.avatarImage = avatarImage;
        this.toolbar = toolbar;
    }

    public static final int ROOT_INDEX = 0;
    /** Inflates email_support_frag and binds it. */
    public static InputFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Root and attachToRoot go straight to DataBindingUtil; with attachToRoot false, root only
        // supplies the layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.milalia.eptt.android.R.layout.email_support_frag, root, attachToRoot);
    }
}
