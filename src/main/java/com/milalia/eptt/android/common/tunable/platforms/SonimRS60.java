package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Tunables of the Sonim RS60: the defaults of Sonim. Its signature list is empty, so the resolver
 * maps no build (manufacturer.model) to it.
 */
public class SonimRS60 extends Sonim {

	public static String[] getSignature() {
		return new String[0];
	}
}
