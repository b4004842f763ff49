package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Stand-in: the Samsung Note 5's tunings and build signature are not in the code. It keeps the
 * defaults of Samsung and its signature matches no device.
 */
public class SamsungNote5 extends Samsung {

	public static String[] getSignature() {
		return new String[0];
	}
}
