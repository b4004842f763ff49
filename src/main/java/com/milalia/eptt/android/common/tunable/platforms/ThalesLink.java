/*
 * Tunables for one signature: fixed mic source, stream value zero, in-call audio mode change,
 * narrowband vocoder, a recents limit of 50, zero beep-to-record silence frames, the
 * useEncryptedDb and disableLocalEncryption flags, and device flags.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class ThalesLink extends PlatformTunables {

	public ThalesLink() {

		Debugger.e("PT", "ThalesLINK Tunables");

		useFixedMicSource = true;
		fixedMicSource = 7;
		audioStream = 0;
		changeInCallAudioMode = true;
		recentsMax = 50;
		alwaysUseNarrowbandVocoder = true;
		useEncryptedDb = false;
		silenceFramesBetweenBeepAndRecord = 0;
		disableLocalEncryption = true;
		isPurposeBuiltPttDevice = true;
		hasDedicatedEmergencyButton = true;
	}

	public static String[] getSignature() {

		return new String[] { "freescale.surelink"};

	}
}
