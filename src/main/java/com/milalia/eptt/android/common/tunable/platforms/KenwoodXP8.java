/*
 * Adds audio, earpiece, silence-frame and emergency settings on top of Sonim for one signature.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class KenwoodXP8 extends Sonim {
	/**
	 * Sonim defaults are set before this body runs.
	 */
	public KenwoodXP8() {

		Debugger.e("PT", "KenwoodXP8 Tunables");

		audioStream = 3;
		hasEarpiece = false;
		silenceFramesBetweenBeepAndRecord = 2;
		hasDedicatedEmergencyButton = true;
	}

	public static String[] getSignature() {

		return new String[] { "britetia.kwsa80k" };
	}
}
