/*
 * Turns Sonim PTT and SOS key broadcasts into calls on the listeners held by
 * HardwareButtonReceiver. The constructor fills one IntentFilter with the four key actions, and
 * getIntentFilter hands it out for registration. onReceive then maps PTT down and up to onPttDown
 * and onPttUp, and SOS down and up to onEmergencyStart and onEmergencyEnd. The capability methods
 * always report a PTT button, and report an emergency button only when the platform tunables flag
 * a dedicated one.
 */
package com.milalia.eptt.android.common.sonim;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.messagedb.TimerScheduler;

import com.milalia.eptt.android.common.EmergencyListener;
import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.android.common.PttListener;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Sonim;

/**
 * Simple class to manage reception of intent broadcasts for Sonim button
 * events.
 */
public class SonimButtonReceiver extends HardwareButtonReceiver {
    private static final String TAG = "SBR";

    private static final String INTENT_ACTION_PTT_KEY_DOWN = "com.sonim.intent.action.PTT_KEY_DOWN";
    private static final String INTENT_ACTION_PTT_KEY_UP = "com.sonim.intent.action.PTT_KEY_UP";
    private static final String INTENT_ACTION_SOS_KEY_DOWN = "com.sonim.intent.action.SOS_KEY_DOWN";
    private static final String INTENT_ACTION_SOS_KEY_UP = "com.sonim.intent.action.SOS_KEY_UP";

    private final IntentFilter intentFilter = new IntentFilter();

    public SonimButtonReceiver() {
        intentFilter.addAction(INTENT_ACTION_PTT_KEY_DOWN);
        intentFilter.addAction(INTENT_ACTION_PTT_KEY_UP);
        intentFilter.addAction(INTENT_ACTION_SOS_KEY_DOWN);
        intentFilter.addAction(INTENT_ACTION_SOS_KEY_UP);
    }

    @Override
    public boolean debounceEvents() {
        return true;
    }

    @Override
    public boolean isManufacturerMatch() {
        // Matches through instanceof, so the Sonim tunables type and any subclass of it count as a
        // match.
        return PlatformTunablesHelper.tunables() instanceof Sonim;
    }

    @Override
    public boolean hasPttButton() {
        return true;
    }

    @Override
    public boolean hasEmergencyButton() {
        return PlatformTunablesHelper.tunables().hasDedicatedEmergencyButton;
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
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        TimerScheduler.logInfo(TAG, "Broadcast received: " + intent.getAction());

        final String action = intent.getAction();

        // A null action matches nothing and the broadcast is only logged.
        if (action != null) {
            if (action.equals(INTENT_ACTION_PTT_KEY_DOWN)) {
                // The field is copied to a local so the null check and the call see the same
                // listener even if the field is replaced meanwhile. Each branch returns only after
                // dispatching; with no listener the action falls through to the remaining checks,
                // which cannot match it, so nothing happens.
                final PttListener pttListener = this.pttListener;
                if (pttListener != null) {
                    pttListener.onPttDown();
                    return;
                }
            }
            // The key-up action is compared ignoring case, unlike the other three actions.
            if (action.equalsIgnoreCase(INTENT_ACTION_PTT_KEY_UP)) {
                final PttListener pttListener = this.pttListener;
                if (pttListener != null) {
                    pttListener.onPttUp();
                    return;
                }
            }
            if (action.equals(INTENT_ACTION_SOS_KEY_DOWN)) {
                final EmergencyListener emergencyListener = this.emergencyListener;
                if (emergencyListener != null) {
                    emergencyListener.onEmergencyStart();
                    return;
                }
            }
            if (action.equals(INTENT_ACTION_SOS_KEY_UP)) {
                final EmergencyListener emergencyListener = this.emergencyListener;
                if (emergencyListener != null) {
                    emergencyListener.onEmergencyEnd();
                }
            }
        }
    }
}
