/*
 * Abstract data binding for a card whose content comes from two nested bindings, a header and a
 * body; AboutBinding2 supplies the card and both nested bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AboutBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AbstractSixTextBinding legalHeader;

    @NonNull
    public final AbstractPlainBinding legalBody;

    public AboutBaseBinding2(
        @Nullable Object bindingComponent,
        @NonNull View root,
        @NonNull AbstractSixTextBinding legalHeader,
        @NonNull CardView cardView,
        @NonNull AbstractPlainBinding legalBody
    ) {
        // Passes a local field count of 2 to ViewDataBinding, which sizes its listener slots, then
        // stores the three views as received.
        super(bindingComponent, root, 2);
        this.legalHeader = legalHeader;
        this.cardView = cardView;
        this.legalBody = legalBody;
    }
}
