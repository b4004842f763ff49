/*
 * Tunables over Sonim for one signature with keypad instead of touch flags, both Sonim-only flags
 * set, and beep and ringtone silence frame counts.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class SonimXP5P extends Sonim {

	public SonimXP5P() {

		Debugger.e("PT", "SonimXP5K Tunables");

		hasDedicatedEmergencyButton = true;
		hasSmallScreenWithKeypad = true;
		hasTouchScreen = false;
		hasEndKey = true;
		hasSecureFileApi = true;
		silenceFramesBetweenBeepAndRecord = 2;
		prependRingtoneSilenceFrames = 4;
	}

	public static String[] getSignature() {

		return new String[] { "britetia.xp5900" };
	}
}
