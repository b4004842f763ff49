/*
 * Tunables over Sonim for one signature, setting only the emergency-button flag and the
 * beep-to-record silence frame count.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class SonimXP8 extends Sonim {

	public SonimXP8() {

		Debugger.e("PT", "SonimXP8 Tunables");

		hasDedicatedEmergencyButton = true;
		silenceFramesBetweenBeepAndRecord = 2;
	}

	public static String[] getSignature() {

		return new String[] { "britetia.xp8800" };
	}
}
