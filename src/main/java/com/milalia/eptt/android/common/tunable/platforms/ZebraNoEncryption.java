package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Tunables of the Zebra devices without local encryption: the defaults of Zebra. Its signature
 * list is empty, so the resolver maps no build (manufacturer.model) to it.
 */
public class ZebraNoEncryption extends Zebra {

	public static String[] getSignature() {
		return new String[0];
	}
}
