package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Stand-in: the Nexus 6's tunings and build signature are not in the code. It keeps the
 * defaults of Motorola and its signature matches no device.
 */
public class MotorolaNexus6 extends Motorola {

	public static String[] getSignature() {
		return new String[0];
	}
}
