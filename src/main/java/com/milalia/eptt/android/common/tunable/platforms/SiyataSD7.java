/*
 * Tunables for one signature: audio stream and usage values, two silence frames between beep and
 * record, earpiece and touch-screen flags cleared, and headless, no-start and absolute-volume
 * flags set.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class SiyataSD7 extends PlatformTunables {

	public SiyataSD7() {

		Debugger.e("PT", "Siyata SD7 Tunables");

		audioStream = 3;
		audioUsage = 1;
		hasEarpiece = false;
		isPurposeBuiltPttDevice = true;
		hasDedicatedEmergencyButton = true;
		hasTouchScreen = false;
		isHeadless = true;
		hasNoWayToStartApp = true;
		hasAbsoluteVolumeControl = true;

		silenceFramesBetweenBeepAndRecord = 2;
	}

	public static String[] getSignature() {

		return new String[] { "qualcomm.toronto_sd7" };
	}
}
