/*
 * Tunables for the single signature string below, setting the underflow frame count, the in-call
 * audio mode flag and a fixed mic source.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class Panasonic extends PlatformTunables {

	public Panasonic() {

		Debugger.e("PT", "Panasonic Tunables");

        underflowFrameCount = 4;

		changeInCallAudioMode = true;

		useFixedMicSource = true;
		fixedMicSource = 7;
	}

	public static String[] getSignature() {

		return new String[] { "panasonic" };
	}
}
