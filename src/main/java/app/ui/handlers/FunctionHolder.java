package app.ui.handlers;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

/**
 * Holds a single function reference and hands the date picker's positive-button selection to it.
 */
public final class FunctionHolder implements MaterialPickerOnPositiveButtonClickListener {
    public final Function1 function;

    public FunctionHolder(Function1 function) {
        this.function = function;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        function.invoke(selection);
    }
}
