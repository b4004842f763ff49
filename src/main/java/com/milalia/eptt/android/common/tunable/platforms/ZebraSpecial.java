/*
 * Tunables over the Zebra base for sixteen signature strings, setting in-call audio mode,
 * underflow frame count, a fixed mic source, recents limit, two beep silence counts and
 * voice-call-end silence.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.jcommon.Debugger;

public class ZebraSpecial extends Zebra {

	/**
	 * Zebra's constructor runs first, so these values override its settings.
	 */
	public ZebraSpecial() {

		Debugger.e("PT", "ZebraSpecial Tunables");

		changeInCallAudioMode = true;

		underflowFrameCount = 4;

		useFixedMicSource = true;
		fixedMicSource = 7;
		useEncryptedDb = false;

		recentsMax = 50;

		postBeepSilenceFrames = 0;
		silenceFramesBetweenBeepAndRecord = 4;

		doVoiceCallEndSilence = true;
	}

	public static String[] getSignature() {

		// Each model name appears under two different prefixes, so both forms map to this class.
		return new String[] {
				"motorola solutions.mc40n0", "zebra technologies.mc40n0",
				"motorola solutions.mc67", "zebra technologies.mc67",
				"motorola solutions.tc55", "zebra technologies.tc55",
				"motorola solutions.tc700h", "zebra technologies.tc700h",
				"motorola solutions.tc75", "zebra technologies.tc75",
				"motorola solutions.tc8000", "zebra technologies.tc8000",
				"motorola solutions.wt6000", "zebra technologies.wt6000",
				"motorola solutions.et5x", "zebra technologies.et5x"
		};

	}
}
