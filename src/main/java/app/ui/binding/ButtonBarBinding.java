/*
 * Abstract binding base that keeps two buttons, a progress bar and two text views as public final
 * fields, all handed in by a subclass. It declares zero local fields, so no observable objects are
 * tracked. ROOT_INDEX marks slot 0 of a mapped bindings array as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public final Button positiveButton;
    public final Button negativeButton;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView messageText;

    public ButtonBarBinding(Object bindingComponent, View root,
            Button positiveButton, Button negativeButton, ProgressBar progressBar,
            TextView titleText, TextView messageText) {
        super(bindingComponent, root, 0);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public static final int ROOT_INDEX = 0;
}
