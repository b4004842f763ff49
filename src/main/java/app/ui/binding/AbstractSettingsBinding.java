/*
 * Abstract binding for a settings form. It holds a toolbar, a button, a radio group with four
 * options, a spinner, a switch and six text inputs, each paired with its TextInputLayout wrapper.
 * A subclass maps the views and passes them to the constructor, which only stores them. The static
 * inflate method inflates the form through DataBindingUtil, which returns the concrete binding
 * registered for that layout. Field names and constructor parameter names differ, so trace them by
 * position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractSettingsBinding extends ViewDataBinding {

    /**
     * Assigned in the static block, so it is not a compile-time constant and is not inlined by
     * callers.
     */
    public static final int DEFAULT_VALUE;

    public final AppCompatButton actStartStopButton;
    public final RadioButton optionRadio1;
    public final RadioButton optionRadio2;
    public final RadioButton optionRadio3;
    public final RadioButton optionRadio4;
    /**
     * Inputs 1 to 6 pair with layouts 1 to 6 by number, and the constructor fills both sets in the
     * same order.
     */
    public final TextInputEditText input1VoiceBurstsPerCall;
    public final TextInputEditText input2FloorIdleDuration;
    public final TextInputEditText input3DelayBetweenCalls;
    public final TextInputEditText input4FloorGrantedDuration;
    public final TextInputEditText input5StartDelay;
    public final TextInputEditText input6EmailAfterCallNum;
    public final TextInputLayout layout1VoiceBurstsPerCall;
    public final TextInputLayout layout2FloorIdleDuration;
    public final TextInputLayout layout3DelayBetweenCalls;
    public final TextInputLayout layout4FloorGrantedDuration;
    public final TextInputLayout layout5StartDelay;
    public final TextInputLayout layout6EmailAfterCallNum;
    public final RadioGroup optionGroup;
    public final AppCompatSpinner spinner;
    public final SwitchMaterial switchToggle;
    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters are positional: saveButton lands in actStartStopButton, inputEdit1 to 6 in input1
     * to input6, inputLayout1 to 6 in layout1 to layout6, and optionRadioGroup in optionGroup.
     */
    public AbstractSettingsBinding(Object _bindingComponent, View _root, AppCompatButton saveButton, RadioButton optionRadio1
            , RadioButton optionRadio2, RadioButton optionRadio3, RadioButton optionRadio4
            , TextInputEditText inputEdit1, TextInputEditText inputEdit2
            , TextInputEditText inputEdit3, TextInputEditText inputEdit4
            , TextInputEditText inputEdit5, TextInputEditText inputEdit6
            , TextInputLayout inputLayout1, TextInputLayout inputLayout2
            , TextInputLayout inputLayout3, TextInputLayout inputLayout4
            , TextInputLayout inputLayout5, TextInputLayout inputLayout6
              , RadioGroup optionRadioGroup, AppCompatSpinner spinner
            , SwitchMaterial switchToggle, Toolbar toolbar
            ) {
        // No observable fields are tracked, so the local field count is 0.
        super(_bindingComponent, _root, 0);
        this.actStartStopButton = saveButton;
        this.optionRadio1 = optionRadio1;
        this.optionRadio2 = optionRadio2;
        this.optionRadio3 = optionRadio3;
        this.optionRadio4 = optionRadio4;
        this.input1VoiceBurstsPerCall = inputEdit1;
        this.input2FloorIdleDuration = inputEdit2;
        this.input3DelayBetweenCalls = inputEdit3;
        this.input4FloorGrantedDuration = inputEdit4;
        this.input5StartDelay = inputEdit5;
        this.input6EmailAfterCallNum = inputEdit6;
        this.layout1VoiceBurstsPerCall = inputLayout1;
        this.layout2FloorIdleDuration = inputLayout2;
        this.layout3DelayBetweenCalls = inputLayout3;
        this.layout4FloorGrantedDuration = inputLayout4;
        this.layout5StartDelay = inputLayout5;
        this.layout6EmailAfterCallNum = inputLayout6;
        this.optionGroup = optionRadioGroup;
        this.spinner = spinner;
        this.switchToggle = switchToggle;
        this.toolbar = toolbar;
    }
    /** Inflates act_frag and binds it. */
    public static AbstractSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic return type is inferred as AbstractSettingsBinding. With attachToRoot false,
        // root only supplies layout params, and the caller must add the returned view itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.milalia.eptt.android.R.layout.act_frag, root, attachToRoot);
    }
}
