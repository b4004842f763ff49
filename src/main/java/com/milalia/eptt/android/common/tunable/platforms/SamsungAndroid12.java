/*
 * Tunables over the empty Samsung base for four signature strings, setting stream and usage to the
 * same values for the speaker and earpiece paths.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class SamsungAndroid12 extends Samsung {


    public SamsungAndroid12() {
        Debugger.e("PT", "Samsung Android 12/13/14 Tunables");

        audioStream = 3;
        audioStreamEarpiece = 3;
        audioUsage = 1;
        audioUsageEarpiece = 1;
    }

    public static String[] getSignature() {

        return new String[] { "samsung.31", "samsung.32", "samsung.33", "samsung.34" };
    }
}
