/*
 * Sets two boolean flags over the PlatformTunables defaults for one signature string.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class Ecom extends PlatformTunables {

	public Ecom() {

		Debugger.e("PT", "Ecom Tunables");

		isPurposeBuiltPttDevice = true;
		hasDedicatedEmergencyButton = true;
	}

	/**
	 * Static, so it is called on the class rather than on an instance.
	 */
	public static String[] getSignature() {

		return new String[] { "pepperl+fuchs gmbh" };
	}
}
