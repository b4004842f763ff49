/*
 * Extends SiyataSD7 and, after that constructor runs, assigns the same field values again.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class SiyataSD7P extends SiyataSD7 {

    public SiyataSD7P() {

        Debugger.e("PT", "Siyata SD7+ Tunables");

        audioStream = 3;
        audioUsage = 1;
        hasEarpiece = false;
        isPurposeBuiltPttDevice = true;
        hasDedicatedEmergencyButton = true;
        hasTouchScreen = false;
        isHeadless = true;
        hasNoWayToStartApp = true;
        hasAbsoluteVolumeControl = true;

        silenceFramesBetweenBeepAndRecord = 2;
    }

    /**
     * This static method hides SiyataSD7.getSignature rather than overriding it, so the result
     * depends on which class it is called through.
     */
    public static String[] getSignature() {

        return new String[] { "qualcomm.toronto_sd7plus" };
    }
}
