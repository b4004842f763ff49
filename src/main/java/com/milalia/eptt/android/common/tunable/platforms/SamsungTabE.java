package com.milalia.eptt.android.common.tunable.platforms;


/**
 * Tunables of the Samsung Tab E: the defaults of Samsung. Its signature list is empty, so the
 * resolver maps no build (manufacturer.model) to it. UiTunables gives it smaller touch thresholds.
 */
public class SamsungTabE extends Samsung {

	public static String[] getSignature() {
		return new String[0];
	}
}
