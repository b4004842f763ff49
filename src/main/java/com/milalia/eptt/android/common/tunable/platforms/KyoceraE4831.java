/*
 * Tunables for one signature, layered on the Kyocera base with device-type, keypad and touch
 * flags.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class KyoceraE4831 extends Kyocera {

	/**
	 * Kyocera's constructor runs first.
	 */
	public KyoceraE4831() {

		Debugger.e("PT", "Kyocera E4831 Tunables");

		isPurposeBuiltPttDevice = true;
		hasDedicatedEmergencyButton = true;
		hasSmallScreenWithKeypad = true;
		hasTouchScreen = false;
	}

	public static String[] getSignature() {

		return new String[] { "kyocera.e4831" };
	}
}
