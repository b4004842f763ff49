/*
 * Turns Zebra hardware button broadcasts into push-to-talk presses. The constructor registers four
 * button actions in one shared IntentFilter, and the capability methods report a PTT button and
 * nothing else. onReceive reads the key event carried in each matching broadcast and calls
 * onPttDown or onPttUp on the inherited pttListener. isManufacturerMatch ties the receiver to
 * devices whose platform tunables are the Zebra type.
 */
package com.milalia.eptt.android.common.zebra;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.view.KeyEvent;

import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Zebra;
import com.milalia.eptt.jcommon.Debugger;

public class ZebraButtonReceiver extends HardwareButtonReceiver {
    private static final String TAG = "ZBR";
    private final IntentFilter intentFilter = new IntentFilter();

    /**
     * Registers the L2 and R2 actions under both the com.symbol and com.motorolasolutions
     * prefixes, so either naming scheme reaches onReceive.
     */
    public ZebraButtonReceiver() {
        intentFilter.addAction("com.symbol.button.L2");
        intentFilter.addAction("com.symbol.button.R2");

        intentFilter.addAction("com.motorolasolutions.button.L2");
        intentFilter.addAction("com.motorolasolutions.button.R2");
    }

    @Override
    public boolean debounceEvents() {
        return false;
    }

    @Override
    public boolean isManufacturerMatch() {
        // True only when the current platform tunables object is a Zebra instance.
        return PlatformTunablesHelper.tunables() instanceof Zebra;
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
    public IntentFilter getIntentFilter() {
        return this.intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Debugger.i(TAG, "Broadcast recieved: " + intent.getAction());
        // With no listener there is nowhere to send presses, so the broadcast is only logged.
        if (pttListener == null) return;

        String action = intent.getAction();
        if (action.equalsIgnoreCase("com.symbol.button.L2") ||
                action.equalsIgnoreCase("com.symbol.button.R2") ||
                action.equalsIgnoreCase("com.motorolasolutions.button.L2") ||
                action.equalsIgnoreCase("com.motorolasolutions.button.R2")
        ) {
            BaseBundle b = intent.getExtras();
            if (b != null) {
                // This key matches the value of Intent.EXTRA_KEY_EVENT; a missing value or a value
                // that is not a KeyEvent falls to the error log below.
                Object obj = b.get("android.intent.extra.KEY_EVENT");
                if (obj instanceof KeyEvent) {
                    // ACTION_DOWN starts talking and ACTION_UP stops it; any other key action is
                    // ignored.
                    switch (((KeyEvent) obj).getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            pttListener.onPttDown();
                            break;
                        case KeyEvent.ACTION_UP:
                            pttListener.onPttUp();
                            break;
                    }
                } else {
                    Debugger.e(TAG, "no key event or wrong type");
                }
            } else {
                Debugger.e(TAG, "No extras");
            }
        }
    }
}
