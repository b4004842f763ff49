package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Tunables of the Samsung XCover FieldPro: the defaults of Samsung. Its signature list is empty,
 * so the resolver maps no build (manufacturer.model) to it.
 */
public class SamsungXCoverFieldPro extends Samsung {

	public static String[] getSignature() {
		return new String[0];
	}
}
