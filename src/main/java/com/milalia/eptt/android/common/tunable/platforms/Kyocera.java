package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;

/**
 * Stand-in: the Kyocera phones' tunings and build signature are not in the code. It keeps the defaults
 * of PlatformTunables and its signature matches no device; KyoceraE4831 builds on it.
 */
public class Kyocera extends PlatformTunables {

	public static String[] getSignature() {
		return new String[0];
	}
}
