package com.milalia.eptt.android.common.tunable.platforms;


/**
 * Stand-in: the Sonim XP3's tunings and build signature are not in the code. It keeps the defaults
 * of Sonim and its signature matches no device; SonimXP3P builds on it.
 */
public class SonimXP3 extends Sonim {

	public static String[] getSignature() {
		return new String[0];
	}
}
