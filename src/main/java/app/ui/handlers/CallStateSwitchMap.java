/*
 * Builds at class load a UiCallState ordinal table with InCall as 1, CallEnded as 2 and Default as
 * 3, and 0 for any other constant.
 */
package app.ui.handlers;

import com.milalia.eptt.android.model.UiCallState;

public abstract class CallStateSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$model$UiCallState;

    static {
        int[] mapping = new int[UiCallState.values().length];
        // Each assignment has its own try, so one constant absent at run time leaves its slot at 0
        // while the later ones still fill.
        try {
            mapping[UiCallState.InCall.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UiCallState.CallEnded.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UiCallState.Default.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$model$UiCallState = mapping;
    }
}
