package com.milalia.eptt.android.common.tunable;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/**
 * Public singleton class to offer platform tunings used by the rest of the
 * app.
 *
 */
public final class PlatformTunablesHelper {

	/**
	 * Holds both an explicit override and the lazily resolved instance; once set, resolution never
	 * runs again.
	 */
	private static PlatformTunables tunablesOverride;

	/**
	 * Queries system for cameras, returns true if any available
	 *
	 * @param context
	 * @return true if ANY camera available for use
	 */
	public static boolean hasCamera(Context context) {
		// Stays false when no camera manager is returned or its id list is empty.
		boolean result = false;
		CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		try {
			if (manager != null && manager.getCameraIdList().length > 0) {
				result = true;
			}
		} catch (CameraAccessException e) {
			e.printStackTrace();
			// Camera access failure is treated as having no camera rather than propagated.
			return false; // assume no camera
		}
		return result;
	}

	/**
	 * Overrides the tunables returned by {@link #tunables()}.
	 *
	 * @param tunables
	 */
	public static void setTunables(PlatformTunables tunables) {
		// Passing null clears the override, so the next tunables() call resolves for the device
		// again.
		tunablesOverride = tunables;
	}

	/**
	 * Returns the platform tunables instance. This is a lazily loaded object,
	 * resolved for the current platform on the first call.
	 */
	public static PlatformTunables tunables() {
		// Not synchronized: two threads on first call may each resolve, and the last assignment
		// wins.
		if (tunablesOverride == null) {
			// Must run before resolveTunables, because the first lookup passes osBuildVersion and
			// stays at -1 until this sets it.
			PlatformTunablesResolver.detectOsBuildVersion();
			tunablesOverride = PlatformTunablesResolver.resolveTunables();
		}
		return tunablesOverride;
	}
}
