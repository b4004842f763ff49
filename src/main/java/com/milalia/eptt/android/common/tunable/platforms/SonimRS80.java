package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Stand-in: the Sonim RS80's tunings and build signature are not in the code. It keeps the
 * defaults of Sonim and its signature matches no device.
 */
public class SonimRS80 extends Sonim {

	public static String[] getSignature() {
		return new String[0];
	}
}
