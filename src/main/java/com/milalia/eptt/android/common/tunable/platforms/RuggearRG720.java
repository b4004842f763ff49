package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Stand-in: the Ruggear RG720's tunings and build signature are not in the code. It keeps the
 * defaults of Ruggear and its signature matches no device.
 */
public class RuggearRG720 extends Ruggear {

	public static String[] getSignature() {
		return new String[0];
	}
}
