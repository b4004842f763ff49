package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Tunables of the Kyocera DuraForce Pro 3: the defaults of Kyocera. Its signature list is empty,
 * so the resolver maps no build (manufacturer.model) to it.
 */
public class KyoceraDuraForcePro3 extends Kyocera {

	public static String[] getSignature() {
		return new String[0];
	}
}
