package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;

/**
 * Tunables of the Talkpod radios: the defaults of PlatformTunables. Its signature list is empty,
 * so the resolver maps no build (manufacturer.model) to it. UiTunables turns chat on for it, and
 * Talkpod4G builds on it.
 */
public class Talkpod extends PlatformTunables {

	public static String[] getSignature() {
		return new String[0];
	}
}
