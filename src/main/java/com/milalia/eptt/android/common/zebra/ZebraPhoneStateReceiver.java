/*
 * Turns phone state broadcasts into listener calls. onReceive reads the state and number extras,
 * and only a state that differs from lastState leads to a callback: IDLE maps to onFinish, CALLING
 * or RINGING to onStart, and ACTIVE to onIdle.
 */
package com.milalia.eptt.android.common.zebra;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;

import com.milalia.eptt.android.common.ListenerReceiver;
import com.milalia.eptt.jcommon.Debugger;

public class ZebraPhoneStateReceiver extends ListenerReceiver {
    private static final String TAG = "ZPSR";

    /**
     * Starting as none makes the first broadcast's state count as a change.
     */
    private String lastState = "none";

    @Override
    public IntentFilter getIntentFilter() {
        return new IntentFilter("wfc.voice.PHONE_STATE");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Debugger.i(TAG, "Broadcast recieved: " + intent.getAction());
        // Returning here also skips the lastState update, so states that arrive while there is no
        // listener are not remembered.
        if (listener == null) return;

        BaseBundle bundle = intent.getExtras();
        if (bundle != null) {
            String state = bundle.getString("state");
            String phoneNumber = bundle.getString("number");
            // For example, the sequence RINGING, RINGING, ACTIVE gives one onStart and then one
            // onIdle.
            if (!state.equals(lastState)) {
                Debugger.i(TAG, "state=" + state + ", number=" + phoneNumber);
                switch (state) {
                    case "IDLE":
                        listener.onFinish();
                        break;
                    case "CALLING":
                    case "RINGING":
                        listener.onStart();
                        break;
                    case "ACTIVE":
                        listener.onIdle();
                        break;
                    default:
                        break;
                }

                // Keep the last state so we don't process duplicate messages.
                lastState = state;
            }
        }
    }
}
