/*
 * Passes the handset's power-key on and off broadcasts to the registered power key listener. The
 * constructor builds a priority-1000 filter for the two actions, and registerPowerKeyListener
 * stores the listener. onReceive calls onPowerKeyOn or onPowerKeyOff through
 * PowerKeyManager.Listener. A PowerKeyManager.Listener must be registered before any matching
 * broadcast arrives, because onReceive calls it without a null check.
 */
package com.milalia.eptt.android.common.talkpod;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import j8.PowerKeyManager;

import x6.PowerKeyApi;

public class TalkpodPowerKeyReceiver extends BroadcastReceiver implements PowerKeyApi {

    private static final String ACTION_POWER_ON = "com.xwh.action.POWERKEY_ON";
    private static final String ACTION_POWER_OFF = "com.xwh.action.POWERKEY_OFF";

    private static final String TAG = "TPKR";

    private PowerKeyListener listener = null;
    private final IntentFilter intentFilter;

    public TalkpodPowerKeyReceiver() {
        super();
        final var filter = new IntentFilter();
        filter.addAction(ACTION_POWER_OFF);
        filter.addAction(ACTION_POWER_ON);

        filter.setPriority(1000);
        intentFilter = filter;
    }

    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public void registerPowerKeyListener(PowerKeyListener listener) {
        // Replaces any earlier listener; only the last one registered gets the power-key calls.
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // A null action, or any action other than power on or off, is ignored.
        if (action != null) {
            if (action.equals(ACTION_POWER_ON)) {
                // starts the core if allowed and not already running
                ((PowerKeyManager.Listener) listener).onPowerKeyOn();
            } else if (action.equals(ACTION_POWER_OFF)) {
                // destroys the core
                ((PowerKeyManager.Listener) listener).onPowerKeyOff();
            }
        }
    }
}
