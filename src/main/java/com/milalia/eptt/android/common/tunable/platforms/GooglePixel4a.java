package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;

/**
 * Stand-in: the Pixel 4a's tunings and build signature are not in the code. It keeps the
 * defaults of PlatformTunables and its signature matches no device.
 */
public class GooglePixel4a extends PlatformTunables {

	public static String[] getSignature() {
		return new String[0];
	}
}
