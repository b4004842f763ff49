package com.milalia.eptt.android.common.tunable.platforms;


/**
 * Stand-in: the Samsung Tab E's tunings and build signature are not in the code. It keeps the defaults
 * of Samsung and its signature matches no device; UiTunables gives it smaller touch thresholds.
 */
public class SamsungTabE extends Samsung {

	public static String[] getSignature() {
		return new String[0];
	}
}
