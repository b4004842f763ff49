/*
 * Tunables over Sonim for one signature, adding emergency-button, silence-frame and audio stream
 * and usage values.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class SonimXP10 extends Sonim {

	/**
	 * Leaves hasEndKey and hasSecureFileApi false.
	 */
	public SonimXP10() {

		Debugger.e("PT", "SonimXP10 Tunables");

		hasDedicatedEmergencyButton = true;
		silenceFramesBetweenBeepAndRecord = 2;
		audioStream = 3;
		audioUsage = 1;
	}

	public static String[] getSignature() {

		return new String[] { "britetia.xp9900" };
	}
}
