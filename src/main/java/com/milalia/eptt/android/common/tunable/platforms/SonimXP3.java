package com.milalia.eptt.android.common.tunable.platforms;


/**
 * Tunables of the Sonim XP3: the defaults of Sonim. Its signature list is empty, so the resolver
 * maps no build (manufacturer.model) to it. SonimXP3P builds on it.
 */
public class SonimXP3 extends Sonim {

	public static String[] getSignature() {
		return new String[0];
	}
}
