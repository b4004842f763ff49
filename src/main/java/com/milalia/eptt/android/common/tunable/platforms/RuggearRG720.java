package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Tunables of the Ruggear RG720: the defaults of Ruggear. Its signature list is empty, so the
 * resolver maps no build (manufacturer.model) to it.
 */
public class RuggearRG720 extends Ruggear {

	public static String[] getSignature() {
		return new String[0];
	}
}
