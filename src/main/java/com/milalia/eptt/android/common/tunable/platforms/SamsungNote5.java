package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Tunables of the Samsung Note 5: the defaults of Samsung. Its signature list is empty, so the
 * resolver maps no build (manufacturer.model) to it.
 */
public class SamsungNote5 extends Samsung {

	public static String[] getSignature() {
		return new String[0];
	}
}
