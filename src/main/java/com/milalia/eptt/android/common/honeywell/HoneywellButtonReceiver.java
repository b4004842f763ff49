/*
 * Converts the Honeywell PTT state-change broadcast, which carries press or release as an integer
 * extra, into onPttDown and onPttUp calls on the inherited PTT listener. The single action is
 * added in the constructor and returned by getIntentFilter. isManufacturerMatch picks this
 * receiver only for the Honeywell tunables type. Only a PTT button is reported, and events are not
 * debounced.
 */
package com.milalia.eptt.android.common.honeywell;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Honeywell;
import com.milalia.eptt.jcommon.Debugger;

public class HoneywellButtonReceiver extends HardwareButtonReceiver {
    private static final String TAG = "HBR";
    private static final String INTENT_ACTION_PTT = "com.honeywell.intent.action.AUDIO_PTT_STATE_CHANGE";
    private static final String EXTRA_STATE = "audioPTTState";
    /**
     * Values of the audioPTTState extra: 0 means released and 1 means pressed.
     */
    private static final int KEY_ACTION_UP = 0;
    private static final int KEY_ACTION_DOWN = 1;
    
    private final IntentFilter intentFilter = new IntentFilter();

    public HoneywellButtonReceiver() {
        intentFilter.addAction(INTENT_ACTION_PTT);
    }

    @Override
    public boolean isManufacturerMatch() {
        return PlatformTunablesHelper.tunables() instanceof Honeywell;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        Debugger.i(TAG, "onReceive: a=" + intent.getAction());

        // Only PTT is dispatched, so without a PTT listener there is nothing to do and the intent
        // is not examined further.
        if (pttListener == null) {
            return;
        }

        if (intent.getAction().equalsIgnoreCase(INTENT_ACTION_PTT)) {
            // A missing extra yields -1, which matches neither constant, so the intent is ignored;
            // any other value, such as 2, is ignored the same way.
            int intExtra = intent.getIntExtra(EXTRA_STATE, -1);

            if (intExtra == KEY_ACTION_DOWN) {
                pttListener.onPttDown();
            }
            else if (intExtra == KEY_ACTION_UP) {
                pttListener.onPttUp();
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
        return false;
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
        return false;
    }
}
