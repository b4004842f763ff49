package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;

/**
 * Tunables of the Zebra devices: the defaults of PlatformTunables. Its signature list is empty, so
 * the resolver maps no build (manufacturer.model) to it. ZebraSpecial builds on it.
 */
public class Zebra extends PlatformTunables {

	public static String[] getSignature() {
		return new String[0];
	}
}
