/*
 * Builds at class load a table indexed by ButtonStateEnum ordinal, in which ENABLED maps to 1 and
 * DISABLED maps to 2.
 */
package app.ui.handlers;

import com.milalia.eptt.android.googlemap.viewmodel.ButtonStateEnum;

public abstract class ButtonStateSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$googlemap$viewmodel$ButtonStateEnum;

    static {
        // The array is sized by values().length, so every ordinal has a slot, and any constant not
        // listed keeps 0.
        int[] mapping = new int[ButtonStateEnum.values().length];
        try {
            mapping[ButtonStateEnum.ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonStateEnum.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$googlemap$viewmodel$ButtonStateEnum = mapping;
    }
}
