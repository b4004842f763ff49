/*
 * Tunables for one signature that builds on the Sonim base and also sets its two Sonim-only flags,
 * hasEndKey and hasSecureFileApi.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class KenwoodXP5S extends Sonim {
	/**
	 * Sonim's constructor runs first.
	 */
	public KenwoodXP5S() {

		Debugger.e("PT", "KenwoodXP5S Tunables");

		audioStream = 3;
		hasEarpiece = false;
		hasDedicatedEmergencyButton = true;
		silenceFramesBetweenBeepAndRecord = 2;
		hasSmallScreenWithKeypad = true;
		hasTouchScreen = false;
		hasEndKey = true;
		hasSecureFileApi = true;
	}

	public static String[] getSignature() {

		return new String[] { "britetia.kwsa50k" };
	}
}
