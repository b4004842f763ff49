package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Stand-in: the Cat S48c's tunings and build signature are not in the code. It keeps the
 * defaults of Cat and its signature matches no device.
 */
public class CatS48C extends Cat {

	public static String[] getSignature() {
		return new String[0];
	}
}
