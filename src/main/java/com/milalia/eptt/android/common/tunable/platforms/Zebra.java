package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;

/**
 * Stand-in: the Zebra devices' tunings and build signature are not in the code. It keeps the defaults
 * of PlatformTunables and its signature matches no device; ZebraSpecial builds on it.
 */
public class Zebra extends PlatformTunables {

	public static String[] getSignature() {
		return new String[0];
	}
}
