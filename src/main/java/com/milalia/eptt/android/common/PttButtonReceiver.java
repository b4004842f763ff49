/*
 * Receives PTT and SOS button broadcasts and forwards down and up events to the registered PTT and
 * emergency listeners. The mode picks the action set: mode 0 uses the android.intent.action PTT
 * and SOS names and asks for debouncing, while mode 1 uses the app's own local actions without it.
 * onReceive branches on the same mode, so the filter and the dispatch must be changed together.
 */
package com.milalia.eptt.android.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.jcommon.Debugger;

public final class PttButtonReceiver extends HardwareButtonReceiver {

    public final IntentFilter intentFilter;
    /**
     * Chooses the intent filter, whether events are debounced and how onReceive dispatches.
     */
    public final int mode;

    public PttButtonReceiver(final int mode) {
        this.mode = mode;
        switch (mode) {
        // default sits before case 0, so any mode other than 1 builds the mode 0 filter.
        default:
        case 0:
            intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PTT.down");
            intentFilter.addAction("android.intent.action.PTT.up");
            intentFilter.addAction("android.intent.action.SOS.down");
            intentFilter.addAction("android.intent.action.SOS.up");

            // IntentFilter matches actions case-sensitively, so both spellings are listed;
            // onReceive compares with equalsIgnoreCase, so one test covers each pair.
            intentFilter.addAction("android.intent.action.ptt.down");
            intentFilter.addAction("android.intent.action.ptt.up");
            intentFilter.addAction("android.intent.action.sos.down");
            intentFilter.addAction("android.intent.action.sos.up");
            break;
        case 1:
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.milalia.eptt.android.local.PTT.down");
            intentFilter.addAction("com.milalia.eptt.android.local.PTT.up");
            intentFilter.addAction("com.milalia.eptt.android.local.SOS.down");
            intentFilter.addAction("com.milalia.eptt.android.local.SOS.up");
            break;
        }
    }

    @Override
    public final boolean isManufacturerMatch() {
        return true;
    }

    @Override
    public final boolean hasPttButton() {
        return true;
    }

    @Override
    public final boolean hasEmergencyButton() {
        return true;
    }

    @Override
    public final boolean hasEmergencyAction() {
        return false;
    }

    @Override
    public final boolean hasOtherEvents() {
        return false;
    }

    @Override
    public final boolean debounceEvents() {
        // Only mode 0 asks for debouncing.
        switch (mode) {
        case 0:
            return true;
        default:
            return false;
        }
    }

    @Override
    public final IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
        case 0:
            Debugger.i("GPBR", "Broadcast recieved: " + intent.getAction());
            Debugger.i("GPBR", intentToString(intent));

            // In mode 0 every event, SOS included, is ignored while no PTT listener is registered;
            // the other branch checks each listener on its own.
            if (pttListener != null) {
                final String action = intent.getAction();
                if (action != null) {
                    if (action.equalsIgnoreCase("android.intent.action.PTT.down")) {
                        pttListener.onPttDown();
                    } else if (action.equalsIgnoreCase("android.intent.action.PTT.up")) {
                        pttListener.onPttUp();
                    } else if (action.equalsIgnoreCase("android.intent.action.SOS.down")) {
                        if (emergencyListener != null) {
                            emergencyListener.onEmergencyStart();
                        }
                    } else if (action.equalsIgnoreCase("android.intent.action.SOS.up")) {
                        if (emergencyListener != null) {
                            emergencyListener.onEmergencyEnd();
                        }
                    }
                }
            }
            break;
        default:
            Debugger.i("IBR", "Broadcast recieved: " + intent.getAction());
            Debugger.i("IBR", intentToString(intent));

            // Each local action calls its own listener only if that listener is registered, and
            // any other action is ignored.
            final String action = intent.getAction();
            if (action != null) {
                if (action.equalsIgnoreCase("com.milalia.eptt.android.local.PTT.down")) {
                    if (pttListener != null) pttListener.onPttDown();
                } else if (action.equalsIgnoreCase("com.milalia.eptt.android.local.PTT.up")) {
                    if (pttListener != null) pttListener.onPttUp();
                } else if (action.equalsIgnoreCase("com.milalia.eptt.android.local.SOS.down")) {
                    if (emergencyListener != null) emergencyListener.onEmergencyStart();
                } else if (action.equalsIgnoreCase("com.milalia.eptt.android.local.SOS.up")) {
                    if (emergencyListener != null) emergencyListener.onEmergencyEnd();
                }
            }
            break;
        }
    }
}
