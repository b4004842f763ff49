/*
 * Tunables for the two signatures below, overriding audio, recents, player and emergency-button
 * fields.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class BoxChipS900A extends PlatformTunables {

	/**
	 * PlatformTunables initialisation runs before this body, so every value assigned here
	 * overrides the inherited one.
	 */
	public BoxChipS900A() {

		Debugger.e("PT", "BoxChip S900A Tunables");

		audioStream = 3;
		audioStreamEarpiece = 3;
		audioUsage = 1;
		audioUsageEarpiece = 1;
		silenceFramesBetweenBeepAndRecord = 0;
		recentsMax = 50;
		playerAlwaysRunning = false;
		hasDedicatedEmergencyButton = true;
		stopPlayerAtRecordStart = true;
	}

	public static String[] getSignature() {

		return new String[] { "s900a_plus.s900a_plus", "impulse_wireless.mcp5" };
	}
}
