package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;

/**
 * Tunables of the Inrico TM-7: the defaults of PlatformTunables. Its signature list is empty, so
 * the resolver maps no build (manufacturer.model) to it.
 */
public class InricoTm7 extends PlatformTunables {

	public static String[] getSignature() {
		return new String[0];
	}
}
