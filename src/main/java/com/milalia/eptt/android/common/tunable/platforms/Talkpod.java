package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;

/**
 * Stand-in: the Talkpod radios' tunings and build signature are not in the code. It keeps the defaults
 * of PlatformTunables and its signature matches no device; UiTunables turns chat on for it, and Talkpod4G builds on it.
 */
public class Talkpod extends PlatformTunables {

	public static String[] getSignature() {
		return new String[0];
	}
}
