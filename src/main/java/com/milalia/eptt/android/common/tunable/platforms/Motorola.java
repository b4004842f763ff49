package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;

/**
 * Stand-in: the Motorola phones' tunings and build signature are not in the code. It keeps the defaults
 * of PlatformTunables and its signature matches no device; MotorolaEvolve and MotorolaLex10 build on it.
 */
public class Motorola extends PlatformTunables {

	public static String[] getSignature() {
		return new String[0];
	}
}
