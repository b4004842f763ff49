/*
 * Tunables over the empty Samsung base for nine signature strings, adding device and emergency
 * flags to the audio values SamsungAndroid12 also sets, with zero beep-to-record silence frames.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class SamsungXCoverPro extends Samsung {

    public SamsungXCoverPro() {

        Debugger.e("PT", "Samsung XCover Pro Tunables");

        isPurposeBuiltPttDevice = true;
        hasDedicatedEmergencyButton = true;
        audioStream = 3;
        audioStreamEarpiece = 3;
        audioUsage = 1;
        audioUsageEarpiece = 1;
        silenceFramesBetweenBeepAndRecord = 0;
    }

    public static String[] getSignature() {

        // The two model suffixes appear both without and with a numeric middle segment.
        return new String[] { "samsung.sm-g715", "samsung.31.sm-g715", "samsung.32.sm-g715", "samsung.33.sm-g715",
                "samsung.sm-g736", "samsung.31.sm-g736", "samsung.32.sm-g736", "samsung.33.sm-g736","samsung.34.sm-g736"
         };
    }
}
