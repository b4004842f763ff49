/*
 * Translates the Ecom platform's PTT and SOS button broadcasts into calls on the PTT and emergency
 * listeners inherited from HardwareButtonReceiver. The constructor fills the filter with four
 * actions and getIntentFilter hands that filter out for registration. isManufacturerMatch selects
 * this receiver only when the platform tunables are the Ecom type. onReceive compares the action
 * with each constant in turn and returns after the first listener call. The capability flags
 * report a PTT and an emergency button, no emergency action and no other events, and ask for
 * debouncing.
 */
package com.milalia.eptt.android.common.ecom;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.messagedb.TimerScheduler;

import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Ecom;

public class EcomButtonReceiver extends HardwareButtonReceiver {
    private static final String TAG = "EBR";
    private static final String INTENT_ACTION_PTT_KEY_DOWN = "com.ecom.intent.action.PTT_BUTTON_DOWN";
    private static final String INTENT_ACTION_PTT_KEY_UP = "com.ecom.intent.action.PTT_BUTTON_UP";
    private static final String INTENT_ACTION_SOS_KEY_DOWN = "com.ecom.intent.action.SOS_BUTTON_DOWN";
    private static final String INTENT_ACTION_SOS_KEY_UP = "com.ecom.intent.action.SOS_BUTTON_UP";

    /**
     * Built once in the constructor, and getIntentFilter returns this same instance, so whoever
     * registers the receiver gets all four actions.
     */
    private final IntentFilter intentFilter = new IntentFilter();

    public EcomButtonReceiver() {
        intentFilter.addAction(INTENT_ACTION_PTT_KEY_DOWN);
        intentFilter.addAction(INTENT_ACTION_PTT_KEY_UP);
        intentFilter.addAction(INTENT_ACTION_SOS_KEY_DOWN);
        intentFilter.addAction(INTENT_ACTION_SOS_KEY_UP);
    }

    @Override
    public boolean isManufacturerMatch() {
        return PlatformTunablesHelper.tunables() instanceof Ecom;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        TimerScheduler.logInfo(TAG, "Broadcast received: " + intent.getAction());

        String action = intent.getAction();

        // A broadcast without an action matches no constant, so returning here keeps the equals
        // calls below from running on null.
        if (action == null) {
            return;
        }

        if (action.equals(INTENT_ACTION_PTT_KEY_DOWN)) {
            if (pttListener != null) {
                pttListener.onPttDown();
                // Returning skips the remaining comparisons; with a null listener control falls
                // through, but no later constant equals this action, so the event is dropped.
                return;
            }
        }

        if (action.equalsIgnoreCase(INTENT_ACTION_PTT_KEY_UP)) {
            if (pttListener != null) {
                pttListener.onPttUp();
                return;
            }
        }

        // SOS down is routed to onEmergencyStart and SOS up to onEmergencyEnd, so a press of the
        // button starts an emergency.
        if (action.equals(INTENT_ACTION_SOS_KEY_DOWN)) {
            if (emergencyListener != null) {
                emergencyListener.onEmergencyStart();
                return;
            }
        }

        // This is the last check, so an SOS release with no emergency listener, or any unlisted
        // action, ends the method without effect.
        if (action.equals(INTENT_ACTION_SOS_KEY_UP)) {
            if (emergencyListener != null) {
                emergencyListener.onEmergencyEnd();
            }
        }
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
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
    public boolean hasEmergencyAction() {
        return false;
    }

    @Override
    public boolean hasOtherEvents() {
        return false;
    }

    @Override
    public boolean debounceEvents() {
        // True, so callers may debounce the press and release pairs from both buttons.
        return true;
    }
}
