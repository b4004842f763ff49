package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Tunables of the Cat S42: the defaults of Cat. Its signature list is empty, so the resolver maps
 * no build (manufacturer.model) to it.
 */
public class CatS42 extends Cat {

	public static String[] getSignature() {
		return new String[0];
	}
}
