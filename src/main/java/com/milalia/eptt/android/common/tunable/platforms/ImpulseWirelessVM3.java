/*
 * Tunables for two signatures that change player, recording and volume flags and pin the mic
 * source while disabling input path configuration.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class ImpulseWirelessVM3 extends PlatformTunables {

	/**
	 * Unlike ImpulseWireless, this class leaves audioStream and audioUsage at their inherited
	 * values.
	 */
	public ImpulseWirelessVM3() {

		Debugger.e("PT", "Impulse Wireless VM3 Tunables");

		silenceFramesBetweenBeepAndRecord = 0;
		recentsMax = 50;
		playerAlwaysRunning = false;
		hasDedicatedEmergencyButton = true;
		stopPlayerAtRecordStart = true;
		hasAbsoluteVolumeControl = true;

		useFixedMicSource = true;
		fixedMicSource = 1;

		allowInputAudioPathConfiguration = false;
	}

	public static String[] getSignature() {

		return new String[] { "droi.ta1500", "impulse wireless.vm3" };
	}
}
