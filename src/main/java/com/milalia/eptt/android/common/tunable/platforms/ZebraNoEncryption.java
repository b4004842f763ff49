package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Stand-in: the Zebra devices' (without local encryption) tunings and build signature are not in the code. It keeps the
 * defaults of Zebra and its signature matches no device.
 */
public class ZebraNoEncryption extends Zebra {

	public static String[] getSignature() {
		return new String[0];
	}
}
