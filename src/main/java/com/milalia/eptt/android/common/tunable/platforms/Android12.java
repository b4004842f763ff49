/*
 * Overrides two audio fields of the PlatformTunables defaults and exposes its match strings
 * through getSignature.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class Android12 extends PlatformTunables {


    public Android12() {
        Debugger.e("PT", "Android 12/13 Tunables");

        audioStream = 3;
        audioUsage = 1;
    }

    public static String[] getSignature() {

        // A new array is built on each call.
        return new String[] { "31", "32", "33" };
    }
}
