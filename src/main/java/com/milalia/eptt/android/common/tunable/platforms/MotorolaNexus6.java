package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Tunables of the Nexus 6: the defaults of Motorola. Its signature list is empty, so the resolver
 * maps no build (manufacturer.model) to it.
 */
public class MotorolaNexus6 extends Motorola {

	public static String[] getSignature() {
		return new String[0];
	}
}
