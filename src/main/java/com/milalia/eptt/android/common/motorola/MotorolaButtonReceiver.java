/*
 * Turns Motorola PTT key broadcasts into push-to-talk callbacks. The constructor fills one
 * IntentFilter with the down and up actions, and getIntentFilter hands out that same instance for
 * registration. onReceive maps each matching broadcast to the inherited pttListener.
 * isManufacturerMatch limits use to platform tunables of the Motorola type, and the feature flags
 * report only a PTT key, with debouncing requested.
 */
package com.milalia.eptt.android.common.motorola;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Motorola;
import com.milalia.eptt.jcommon.Debugger;

public class MotorolaButtonReceiver extends HardwareButtonReceiver {
    private static final String TAG = "MBR";

    private static final String UP = "android.intent.action.ACTION_PTT_BUTTON_UP";
    private static final String DOWN = "android.intent.action.ACTION_PTT_BUTTON_DOWN";

    private final IntentFilter intentFilter = new IntentFilter();

    public MotorolaButtonReceiver() {
        intentFilter.addAction(DOWN);
        intentFilter.addAction(UP);
    }

    @Override
    public boolean isManufacturerMatch() {
        return PlatformTunablesHelper.tunables() instanceof Motorola;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Debugger.i(TAG, "onReceive: " + context + ", " + intent);

        // Broadcasts that arrive before a listener is set, or that carry no action, are dropped
        // rather than queued.
        if (action == null || pttListener == null) {
            return;
        }

        // button down corresponds to listener up
        if (action.equalsIgnoreCase(DOWN)) {
            // Both actions are matched ignoring case, and any other action does nothing.
            pttListener.onPttUp();
        } else if (action.equalsIgnoreCase(UP)) {
            pttListener.onPttDown();
        }
    }

    // === hardware features === //

    @Override
    public boolean hasOtherEvents() {
        return false;
    }

    @Override
    public boolean hasEmergencyAction() {
        return false;
    }

    @Override
    public boolean hasPttButton() {
        return true;
    }

    @Override
    public boolean hasEmergencyButton() {
        return false;
    }

    /**
     * Returning true asks the shared receiver handling to debounce these PTT events.
     */
    @Override
    public boolean debounceEvents() {
        return true;
    }
}
