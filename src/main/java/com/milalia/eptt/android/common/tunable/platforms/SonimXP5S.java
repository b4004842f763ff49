package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Stand-in: the Sonim XP5s' tunings and build signature are not in the code. It keeps the
 * defaults of Sonim and its signature matches no device; its carrier check (isVerizon) is not in it
 * either, so no device counts as the carrier's build.
 */
public class SonimXP5S extends Sonim {

	public static String[] getSignature() {
		return new String[0];
	}

	public static boolean isVerizon() {
		return false;
	}
}
