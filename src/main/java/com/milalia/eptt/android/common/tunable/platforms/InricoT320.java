package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;

/**
 * Tunables of the Inrico T320: the defaults of PlatformTunables. Its signature list is empty, so
 * the resolver maps no build (manufacturer.model) to it.
 */
public class InricoT320 extends PlatformTunables {

	public static String[] getSignature() {
		return new String[0];
	}
}
