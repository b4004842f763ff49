/*
 * Tunables for one signature: audio stream and usage, purpose-built and emergency flags, keypad in
 * place of a touch screen, no earpiece, and absolute volume control.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class Telox320 extends PlatformTunables {

    /**
     * PlatformTunables defaults apply first.
     */
    public Telox320() {

        Debugger.e("PT", "Telox320 Tunables");

        audioStream = 3;
        audioUsage = 1;
        isPurposeBuiltPttDevice = true;
        hasDedicatedEmergencyButton = true;
        hasSmallScreenWithKeypad = true;
        hasTouchScreen = false;
        hasEarpiece = false;
        hasAbsoluteVolumeControl = true;
    }

    public static String[] getSignature() {

        return new String[] { "telox.telox_te320"};

    }
}
