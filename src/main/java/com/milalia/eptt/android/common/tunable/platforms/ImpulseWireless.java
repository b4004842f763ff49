/*
 * Tunables shared by the six signature strings below, setting audio stream and usage, clearing the
 * earpiece flag and setting the emergency button flag.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class ImpulseWireless extends PlatformTunables {

	/**
	 * Runs after the PlatformTunables constructor.
	 */
	public ImpulseWireless() {

		Debugger.e("PT", "Impulse Wireless Tunables");

		audioStream = 3;
		audioUsage = 1;
		hasEarpiece = false;
		hasDedicatedEmergencyButton = true;
	}

	public static String[] getSignature() {

		return new String[] { "impulse.impulse", "impulse.vm2", "impulse-wireless.vm2", "impulse.mph3", "impulse-wireless.mph3", "impulse_wireless.rph4" };
	}
}
