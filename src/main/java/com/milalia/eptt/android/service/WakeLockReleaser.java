/*
 * Implements NetworkServiceHandle by holding the owning NetworkStateManager and two flags, enabled
 * (true from construction) and connected, plus a static helper that releases a wake lock only
 * while it is held.
 */
package com.milalia.eptt.android.service;

import android.os.PowerManager;

import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.NetworkServiceHandle;

public final class WakeLockReleaser implements NetworkServiceHandle {
    private static final String TAG = "SNM";

    public final NetworkStateManager service;

    public boolean enabled;

    /** Whether the network was up when last seen (network up/down, or the active network). */
    public boolean connected;

    public WakeLockReleaser(NetworkStateManager service) {
        this.service = service;
        enabled = true;
    }

    /**
     * Checking isHeld first avoids release on an unheld reference-counted lock, which throws a
     * RuntimeException.
     */
    public static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        if (wakeLock.isHeld()) {
            Debugger.i(TAG, "Release wakeLock " + wakeLock);
            wakeLock.release();
        }
    }
}
