package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a card binding that holds a card view, the binding of an included header row
 * and the binding of an included two-text body.
 */
public abstract class CardBaseBinding extends ViewDataBinding {

    public final TwoTextBaseBinding aboutFragCardViewDeviceBody;
    public final CardView cardView;
    public final RowBaseBinding aboutFragCardViewDeviceHeader;

    public CardBaseBinding(Object bindingComponent, View root, TwoTextBaseBinding aboutFragCardViewDeviceBody, CardView cardView, RowBaseBinding aboutFragCardViewDeviceHeader) {
        // The 2 is the local observable field count handed to ViewDataBinding.
        super(bindingComponent, root, 2);
        this.aboutFragCardViewDeviceBody = aboutFragCardViewDeviceBody;
        this.cardView = cardView;
        this.aboutFragCardViewDeviceHeader = aboutFragCardViewDeviceHeader;
    }

}
