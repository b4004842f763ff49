/*
 * Tunables for one signature: emergency button and keypad flags, plus matching stream and usage
 * values for the speaker and earpiece paths.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class ISafe330 extends PlatformTunables {

    public ISafe330() {
        Debugger.e("PT", "iSafe IS330 Tunables");

        hasDedicatedEmergencyButton = true;
        hasSmallScreenWithKeypad = true;
        audioStream = 3;
        // Earpiece values repeat the non-earpiece ones.
        audioStreamEarpiece = 3;
        audioUsage = 1;
        audioUsageEarpiece = 1;
    }

    public static String[] getSignature() {
        return new String[] { "isafemobile.is330" };
    }
}
