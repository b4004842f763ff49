package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Stand-in: the Talkpod N50A radio's tunings and build signature are not in the code. It keeps the
 * Talkpod defaults and its signature matches no device; TalkpodButtonReceiver picks its key actions by it.
 */
public class TalkpodN50A extends Talkpod {

	public static String[] getSignature() {
		return new String[0];
	}
}
