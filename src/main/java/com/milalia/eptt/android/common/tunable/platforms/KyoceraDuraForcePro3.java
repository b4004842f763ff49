package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Stand-in: the Kyocera DuraForce Pro 3's tunings and build signature are not in the code. It keeps the
 * defaults of Kyocera and its signature matches no device.
 */
public class KyoceraDuraForcePro3 extends Kyocera {

	public static String[] getSignature() {
		return new String[0];
	}
}
