/*
 * Builds at class load a ShowEmergencyControlEnum ordinal table in which only CANCEL maps to 1;
 * every other constant maps to 0 and matches no listed case.
 */
package app.ui.handlers;

import com.milalia.eptt.android.util.ext.ShowEmergencyControlEnum;

public abstract class ShowEmergencyControlSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$util$ext$ShowEmergencyControlEnum;

    static {
        int[] mapping = new int[ShowEmergencyControlEnum.values().length];
        try {
            mapping[ShowEmergencyControlEnum.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$util$ext$ShowEmergencyControlEnum = mapping;
    }
}
