/*
 * Tunables matched by one signature, adding device-shape flags to what the Cat base sets.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class CatS22 extends Cat {


    /**
     * Cat's constructor runs first, so these assignments win.
     */
    public CatS22() {
        Debugger.e("PT", "CatS22 Tunables");

        isPurposeBuiltPttDevice = true;

        hasSmallScreenWithKeypad = true;
        hasTouchScreen = true;
        hasFlip = true;
    }

    public static String[] getSignature() {

        return new String[] { "cat.s22 flip" };
    }
}
