/*
 * Tunables for one signature over the Motorola base, setting device flags, equal stream and usage
 * values for both audio paths, and zero beep-to-record silence frames.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class MotorolaEvolve extends Motorola {

	public MotorolaEvolve() {

		Debugger.e("PT", "MotorolaEvolve Tunables");

		isPurposeBuiltPttDevice = true;
		hasDedicatedEmergencyButton = true;
		audioStream = 3;
		audioStreamEarpiece = 3;
		audioUsage = 1;
		audioUsageEarpiece = 1;
		silenceFramesBetweenBeepAndRecord = 0;
	}

	public static String[] getSignature() {

		return new String[] { "motorola solutions.evolve" };
	}
}
