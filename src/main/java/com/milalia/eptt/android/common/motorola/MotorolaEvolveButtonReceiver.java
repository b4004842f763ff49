/*
 * Handles Evolve hardware keys: PTT down and up broadcasts go to the inherited pttListener, and
 * SOS key broadcasts go to emergencyListener. The constructor registers three actions on one
 * IntentFilter, which getIntentFilter returns. isManufacturerMatch limits use to MotorolaEvolve
 * platform tunables. onReceive checks the PTT actions first and returns after dispatching one, so
 * only other actions reach the SOS step, which reads the press state from an int extra.
 */
package com.milalia.eptt.android.common.motorola;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.MotorolaEvolve;
import com.milalia.eptt.jcommon.Debugger;

public class MotorolaEvolveButtonReceiver extends HardwareButtonReceiver {
    private static final String TAG = "MEBR";

    private static final String INTENT_ACTION_SOS_KEY = "com.motorolasolutions.intent.action.ACTION_BUTTON_SOS";
    private static final String INTENT_ACTION_PTT_KEY_DOWN = "com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_DOWN";
    private static final String INTENT_ACTION_PTT_KEY_UP = "com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_UP";

    private static final String SOS_KEY = "com.motorolasolutions.intent.extra.SOS_KEY";
    /**
     * Values of the SOS_KEY extra: 0 means released and 1 means pressed.
     */
    private static final int ACTION_UP = 0;
    private static final int ACTION_DOWN = 1;

    private final IntentFilter intentFilter = new IntentFilter();

    public MotorolaEvolveButtonReceiver() {
        intentFilter.addAction(INTENT_ACTION_PTT_KEY_DOWN);
        intentFilter.addAction(INTENT_ACTION_PTT_KEY_UP);
        intentFilter.addAction(INTENT_ACTION_SOS_KEY);
    }

    @Override
    public boolean isManufacturerMatch() {
        return PlatformTunablesHelper.tunables() instanceof MotorolaEvolve;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Debugger.i(TAG, "Broadcast received: " + intent.getAction());
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        // Handle PTT
        if (action.equals(INTENT_ACTION_PTT_KEY_DOWN) && pttListener != null) {
            pttListener.onPttUp();
            return;
        }
        else if (action.equalsIgnoreCase(INTENT_ACTION_PTT_KEY_UP) && pttListener != null) {
            pttListener.onPttDown();
            return;
        }

        // Handle EM button
        if (!action.equals(INTENT_ACTION_SOS_KEY) || emergencyListener == null) {
            return;
        }
        // A missing extra yields -1, which matches neither state, so an SOS broadcast without it
        // is ignored. For example, an extra of 1 starts the emergency and 0 ends it.
        int buttonAction = intent.getIntExtra(SOS_KEY, -1);
        if (buttonAction == ACTION_DOWN) {
            emergencyListener.onEmergencyStart();
        } else if (buttonAction == ACTION_UP) {
            emergencyListener.onEmergencyEnd();
        }
    }

    @Override
    public boolean hasEmergencyAction() {
        return false;
    }

    @Override
    public boolean hasOtherEvents() {
        return false;
    }

    @Override
    public boolean hasPttButton() {
        return true;
    }

    @Override
    public boolean hasEmergencyButton() {
        return true;
    }

    @Override
    public boolean debounceEvents() {
        return true;
    }
}
