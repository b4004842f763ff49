package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Tunables of the Kyocera DuraXV Extreme: the defaults of Kyocera. Its signature list is empty, so
 * the resolver maps no build (manufacturer.model) to it.
 */
public class KyoceraDuraXVExtreme extends Kyocera {

	public static String[] getSignature() {
		return new String[0];
	}
}
