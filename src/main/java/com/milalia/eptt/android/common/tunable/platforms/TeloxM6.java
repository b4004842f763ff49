/*
 * Tunables shared by two signature strings, close to Telox320 but keeping the inherited screen
 * flags and setting ignoreWiredHeadset instead.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class TeloxM6 extends PlatformTunables {

    /**
     * Fields not assigned here keep their PlatformTunables values.
     */
    public TeloxM6() {

        Debugger.e("PT", "TeloxM6 Tunables");

        audioStream = 3;
        audioUsage = 1;
        isPurposeBuiltPttDevice = true;
        hasDedicatedEmergencyButton = true;
        hasEarpiece = false;
        ignoreWiredHeadset = true;
        hasAbsoluteVolumeControl = true;
    }

    public static String[] getSignature() {

        return new String[] { "qualcomm.telox_m6", "qualcomm.dtp-8051"};

    }
}
