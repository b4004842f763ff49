/*
 * Abstract base that holds two constraint layouts, a title text and a button as final fields
 * assigned once by the constructor; it reserves no observable local fields and fixes DEFAULT_ID at
 * 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ButtonBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ConstraintLayout constraintOne;
    public final ConstraintLayout constraintTwo;
    public final TextView titleText;
    public final Button button;

    static {
        DEFAULT_ID = 0;
    }

    public ButtonBaseBinding(Object _bindingComponent, View _root
        , ConstraintLayout constraintOne, ConstraintLayout constraintTwo, TextView titleText, Button button
        ) {
        // 0 local fields: nothing observable is tracked.
        super(_bindingComponent, _root, 0);
        this.constraintOne = constraintOne;
        this.constraintTwo = constraintTwo;
        this.titleText = titleText;
        this.button = button;
    }

}
