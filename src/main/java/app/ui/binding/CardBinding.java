/*
 * Abstract binding base holding a constraint container, three image views and a label, all
 * supplied by the subclass constructor and stored unchanged. With zero local fields, the data
 * binding superclass watches no observables for this layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final TextView labelView;

    public CardBinding(Object bindingComponent, View root,
            ConstraintLayout container, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
            TextView labelView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelView = labelView;
    }

    public static final int ROOT_INDEX = 0;
}
