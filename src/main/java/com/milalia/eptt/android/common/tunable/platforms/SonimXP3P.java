/*
 * Tunables for one signature built on SonimXP3, whose constructor runs before this one; adds
 * emergency-button and silence-frame values.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class SonimXP3P extends SonimXP3 {

	public SonimXP3P() {

		Debugger.e("PT", "SonimXP3P Tunables");

		hasDedicatedEmergencyButton = true;
		silenceFramesBetweenBeepAndRecord = 2;
	}

	public static String[] getSignature() {

		return new String[] { "britetia.xp3900" };
	}
}
