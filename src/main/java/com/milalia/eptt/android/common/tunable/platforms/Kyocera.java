package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;

/**
 * Tunables of the Kyocera phones: the defaults of PlatformTunables. Its signature list is empty,
 * so the resolver maps no build (manufacturer.model) to it. KyoceraE4831 builds on it.
 */
public class Kyocera extends PlatformTunables {

	public static String[] getSignature() {
		return new String[0];
	}
}
