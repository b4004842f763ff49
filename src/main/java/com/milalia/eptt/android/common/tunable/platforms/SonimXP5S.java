package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Tunables of the Sonim XP5s: the defaults of Sonim. Its signature list is empty, so the resolver
 * maps no build (manufacturer.model) to it. Its carrier build check, isVerizon, is false.
 */
public class SonimXP5S extends Sonim {

	public static String[] getSignature() {
		return new String[0];
	}

	public static boolean isVerizon() {
		return false;
	}
}
