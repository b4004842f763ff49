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

/**
 * Settings form binding base: buttons, radios, six input pairs, spinner, switch and toolbar, with
 * no observable fields.
 */
public abstract class AbstractSettingsBinding extends ViewDataBinding {

    /**
     * Runtime constant 0.
     */
    public static final int DEFAULT_VALUE;

    public final AppCompatButton saveButton;
    public final RadioButton optionRadio1;
    public final RadioButton optionRadio2;
    public final RadioButton optionRadio3;
    public final RadioButton optionRadio4;
    public final TextInputEditText inputEdit1;
    public final TextInputEditText inputEdit2;
    public final TextInputEditText inputEdit3;
    public final TextInputEditText inputEdit4;
    public final TextInputEditText inputEdit5;
    public final TextInputEditText inputEdit6;
    public final TextInputLayout inputLayout1;
    public final TextInputLayout inputLayout2;
    public final TextInputLayout inputLayout3;
    public final TextInputLayout inputLayout4;
    public final TextInputLayout inputLayout5;
    public final TextInputLayout inputLayout6;
    public final RadioGroup optionRadioGroup;
    public final AppCompatSpinner spinner;
    public final SwitchMaterial switchToggle;
    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * 21 positional view parameters; a subclass mismatch casts the wrong slot and fails at runtime
     * with ClassCastException.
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
        super(_bindingComponent, _root, 0);
        this.saveButton = saveButton;
        this.optionRadio1 = optionRadio1;
        this.optionRadio2 = optionRadio2;
        this.optionRadio3 = optionRadio3;
        this.optionRadio4 = optionRadio4;
        this.inputEdit1 = inputEdit1;
        this.inputEdit2 = inputEdit2;
        this.inputEdit3 = inputEdit3;
        this.inputEdit4 = inputEdit4;
        this.inputEdit5 = inputEdit5;
        this.inputEdit6 = inputEdit6;
        this.inputLayout1 = inputLayout1;
        this.inputLayout2 = inputLayout2;
        this.inputLayout3 = inputLayout3;
        this.inputLayout4 = inputLayout4;
        this.inputLayout5 = inputLayout5;
        this.inputLayout6 = inputLayout6;
        this.optionRadioGroup = optionRadioGroup;
        this.spinner = spinner;
        this.switchToggle = switchToggle;
        this.toolbar = toolbar;
    }
}
