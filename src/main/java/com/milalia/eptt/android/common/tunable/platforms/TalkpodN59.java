package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Tunables of the Talkpod N59 radio: the defaults of Talkpod. Its signature list is empty, so the
 * resolver maps no build (manufacturer.model) to it. TalkpodButtonReceiver picks its key actions
 * by this class.
 */
public class TalkpodN59 extends Talkpod {

	public static String[] getSignature() {
		return new String[0];
	}
}
