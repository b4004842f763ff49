/*
 * Holds a lookup array from EmergencyMode ordinal to a small case number, filled once when the
 * class loads: ordinal 1 maps to 1, 3 to 2, 2 to 3 and 4 to 4, and every other slot stays 0.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.android.common.EmergencyMode;

/*
 * Switch table for EmergencyMode, indexed by ordinal.
 */
public abstract class EmergencyModeOrdinals {
    public static final int[] $SwitchMap$com$milalia$eptt$android$common$EmergencyMode = new int[EmergencyMode.values().length];

    static {
        // Each entry is set in its own try, so a NoSuchFieldError on one does not stop the rest.
        try {
            $SwitchMap$com$milalia$eptt$android$common$EmergencyMode[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$milalia$eptt$android$common$EmergencyMode[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$milalia$eptt$android$common$EmergencyMode[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$milalia$eptt$android$common$EmergencyMode[4] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
