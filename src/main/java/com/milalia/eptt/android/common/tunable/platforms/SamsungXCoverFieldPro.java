package com.milalia.eptt.android.common.tunable.platforms;

/**
 * Stand-in: the Samsung XCover FieldPro's tunings and build signature are not in the code. It keeps the
 * defaults of Samsung and its signature matches no device.
 */
public class SamsungXCoverFieldPro extends Samsung {

	public static String[] getSignature() {
		return new String[0];
	}
}
