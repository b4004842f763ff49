/*
 * Pins the microphone source to a fixed value and turns off input path configuration, for one
 * signature.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class Honeywell extends PlatformTunables {

	public Honeywell() {

		Debugger.e("PT", "Honeywell Tunables");

		// The flag is set together with the fixedMicSource value below.
		useFixedMicSource = true;
		fixedMicSource = 7;
		allowInputAudioPathConfiguration = false;
	}

	public static String[] getSignature() {

		return new String[] { "honeywell" };
	}
}
