/*
 * Receives SOS key broadcasts and Bluetooth vendor-specific headset events and turns them into
 * PTT, emergency-button or emergency-action callbacks. onReceive first offers each intent to
 * onReceiveBT, which handles TALK and SOS headset events and reports whether it consumed them.
 * Anything not consumed is checked against the two SOS button actions and forwarded to the call
 * manager through emergencyActionListener. isManufacturerMatch limits use to Ruggear tunables, and
 * debouncing is turned off.
 */
package com.milalia.eptt.android.common.ruggear;

import app.voice.LogHelper;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Ruggear;
import com.milalia.eptt.android.service.EschatEventHandler;
import com.milalia.eptt.jcommon.Debugger;

public class RuggearSosReceiver extends HardwareButtonReceiver {
    private static final String TAG = "RSR";

    private static final String INTENT_ACTION_SOS_KEY = "android.intent.action.SOS_BUTTON";
    /**
     * This is a second SOS action name, and onReceive treats both actions the same way.
     */
    private static final String INTENT_ACTION_SOS_KEY_RG720 = "android.intent.action.SOS_ACTION";

    private static final String SOS_STRING_BT = "SOS";
    private static final String TALK_STRING_BT = "TALK";

    private static final String INTENT_CATEGORY_BT = "android.bluetooth.headset.intent.category.companyid.85";

    private final IntentFilter intentFilter = new IntentFilter();

    public RuggearSosReceiver() {
        intentFilter.addAction(INTENT_ACTION_SOS_KEY);
        intentFilter.addAction(INTENT_ACTION_SOS_KEY_RG720);

        //bluetooth
        intentFilter.addCategory(INTENT_CATEGORY_BT);
        // A filter only requires that each of an intent's own categories be in the filter. So with
        // the vendor category added above, headset events match, and uncategorised SOS broadcasts
        // still match too.
        intentFilter.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
    }

    @Override
    public boolean isManufacturerMatch() {
        return PlatformTunablesHelper.tunables() instanceof Ruggear;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    private boolean onReceiveBT(Intent intent) {
        String action = intent.getAction();
        Debugger.i(TAG, "BT Broadcast received: " + action);
        if (!BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT.equals(action)) {
            return false;
        }

        // The event name is the first vendor argument when that argument is a String. A missing
        // bundle, an empty array or a non-String first item leaves it null, and the method then
        // returns false.
        Object[] args = null;
        Bundle extras = intent.getExtras();
        if (null != extras) {
            args = (Object[]) extras.get(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS);
        }
        String eventName = null;
        if (args != null && args.length > 0) {
            if (args[0] instanceof String) {
                eventName = (String) args[0];
            }
        }
        LogHelper.logInfoStrings("BT Broadcast received: eventName: ", eventName, TAG);

        if (eventName != null && eventName.equals(TALK_STRING_BT)) {
            // A missing second argument counts as 0, a press, and a present one is cast to
            // Integer, so it must be one. For example, [TALK, 1] fires onPttUp, while [TALK, 2]
            // returns false.
            int eventVal = 0;//down
            if (args.length > 1) { // is Integer
                eventVal = (Integer) args[1];
            }
            Debugger.i(TAG, "BT PTT Broadcast received: eventName: " + eventVal);
            if (eventVal == 0) {//down
                pttListener.onPttDown();
            } else if (eventVal == 1) {//up
                pttListener.onPttUp();
            } else {
                return false;
            }
        } else if (eventName != null && eventName.equals(SOS_STRING_BT)) {// sos received.
            // The values are the reverse of TALK: 1 starts the emergency and 0 ends it. A missing
            // second argument defaults to 0, so [SOS] alone ends the emergency.
            int eventVal = 0;
            if (args.length > 1) {
                eventVal = (Integer) args[1];
            }
            Debugger.i(TAG, "BT SOS Broadcast received: eventName: " + eventVal);
            if (eventVal == 1) {//long press
                emergencyListener.onEmergencyStart();
            } else if (eventVal == 0) {//long press release
                emergencyListener.onEmergencyEnd();
            } else {
                return false;
            }
        } else
            return false;

        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Debugger.i(TAG, "Broadcast received: " + intent.getAction());
        // A consumed headset event stops here. An unconsumed one falls through, but only the two
        // SOS actions trigger anything below.
        if (onReceiveBT(intent)) {
            return;
        }
        if (emergencyActionListener == null) {
            return;
        }
        String action = intent.getAction();
        // The emergency action goes straight to the call manager reached through the listener, so
        // the listener must be an EschatEventHandler for the cast to succeed.
        if (action != null && (action.equals(INTENT_ACTION_SOS_KEY) || action.equals(INTENT_ACTION_SOS_KEY_RG720))) {
            ((EschatEventHandler) emergencyActionListener).manager.callManager.onEmergencyActionFired();
        }
    }

    @Override
    public boolean hasEmergencyAction() {
        return true;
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

    /**
     * Returning false means these events are not debounced.
     */
    @Override
    public boolean debounceEvents() {
        return false;
    }
}
