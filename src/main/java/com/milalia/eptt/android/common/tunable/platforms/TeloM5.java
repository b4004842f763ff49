/*
 * Tunables for one signature: the same audio, mic, recents and device values as Telo580P, plus
 * ignoreWiredHeadset and hasAbsoluteVolumeControl set and hasEarpiece cleared.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class TeloM5 extends PlatformTunables {

	public TeloM5() {

		Debugger.e("PT", "TeloM5 Tunables");

		audioStream = 3;
		silenceFramesBetweenBeepAndRecord = 2;
		useFixedMicSource = true;
		fixedMicSource = 7;
		ignoreWiredHeadset = true;
		hasEarpiece = false;
		hasAbsoluteVolumeControl = true;
		recentsMax = 50;
		isPurposeBuiltPttDevice = true;
		hasDedicatedEmergencyButton = true;
	}

	public static String[] getSignature() {

		return new String[] { "tokie.telo_m5"};

	}
}
