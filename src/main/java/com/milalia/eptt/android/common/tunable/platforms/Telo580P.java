/*
 * Tunables for one signature that set stream, silence frames, fixed mic source, recents limit and
 * device flags, leaving audioUsage at its inherited value.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class Telo580P extends PlatformTunables {

	/**
	 * Runs after the PlatformTunables defaults are in place.
	 */
	public Telo580P() {

		Debugger.e("PT", "Telo580P Tunables");

		audioStream = 3;
		silenceFramesBetweenBeepAndRecord = 2;
		useFixedMicSource = true;
		fixedMicSource = 7;
		recentsMax = 50;
		isPurposeBuiltPttDevice = true;
		hasDedicatedEmergencyButton = true;
	}

	public static String[] getSignature() {

		return new String[] { "alps.telo_te580p"};

	}
}
