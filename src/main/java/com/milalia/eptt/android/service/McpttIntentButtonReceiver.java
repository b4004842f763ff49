/*
 * Receives the MCPTT critical-communication PTT and SOS key broadcasts and forwards each key press
 * or release as an in-app local broadcast. When the chat service is not running, only a PTT key
 * release does anything: it launches the app. Key direction comes from the KeyEvent in the
 * intent's key-event extra. Intents without one get -1, which neither inner switch handles, so
 * they are dropped.
 */
package com.milalia.eptt.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.jcommon.Debugger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.util.DebugLog;
import app.messagedb.TimerScheduler;

/**
 * Broadcast receiver for MCPTT PTT and SOS key intents.
 */
public class McpttIntentButtonReceiver extends BroadcastReceiver {
    private static final String TAG = "MIBR";
    private static final String INTENT_ACTION_PTT =
            "com.mcx.intent.action.CRITICAL_COMMUNICATION_CONTROL_KEY";
    private static final String INTENT_ACTION_SOS =
            "com.mcx.intent.action.CRITICAL_COMMUNICATION_SOS_KEY";

    /**
     * Returns the action of the attached KeyEvent, or -1 when none is attached; -1 matches neither
     * ACTION_DOWN nor ACTION_UP.
     */
    private int getKeyEvent(Intent i) {
        final KeyEvent k = (KeyEvent) i.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        return (k != null ? k.getAction() : -1);
    }

    @Override
    public void onReceive(Context c, Intent i) {
        if (i == null || i.getAction() == null) {
            return;
        }
        // If no Debugger instance exists yet, the debug tag is applied from the context and the
        // intent is not logged.
        if (Debugger.getInstance() == null) {
            CoreServiceManager.applyDebugTag(c);
        } else {
            Debugger.i(TAG, HardwareButtonReceiver.intentToString(i));
        }
        // Status log
        TimerScheduler.logInfo(TAG, " Broadcast received: " + i.getAction());

        final String a = i.getAction();

        final int eventType = getKeyEvent(i);

        if (!ESChatService.isServiceRunning(c, false)) {
            // Launching on release rather than press means a press-and-release pair starts the app
            // from its final event.
            if (a != null && a.equals(INTENT_ACTION_PTT) && eventType == KeyEvent.ACTION_UP) {
                DebugLog.launchApp(c, true, true);
            }
        } else {
            // The earlier null check on the action keeps this String switch from throwing.
            switch (a) {
                case INTENT_ACTION_PTT:
                    switch (eventType) {
                        case KeyEvent.ACTION_DOWN:
                            LocalBroadcastManager.getInstance(c).sendBroadcast(
                                    new Intent("com.milalia.eptt.android.local.PTT.down"));
                            break;

                        case KeyEvent.ACTION_UP:
                            LocalBroadcastManager.getInstance(c).sendBroadcast(
                                    new Intent("com.milalia.eptt.android.local.PTT.up"));
                            break;
                    }

                    break;

                case INTENT_ACTION_SOS:
                    switch (eventType) {
                        case KeyEvent.ACTION_DOWN:
                            LocalBroadcastManager.getInstance(c).sendBroadcast(
                                    new Intent("com.milalia.eptt.android.local.SOS.down"));
                            break;

                        case KeyEvent.ACTION_UP:
                            LocalBroadcastManager.getInstance(c).sendBroadcast(
                                    new Intent("com.milalia.eptt.android.local.SOS.up"));
                            break;
                    }

                    break;

                default:
                    // Any other action is only logged as a warning, and no local broadcast is
                    // sent.
                    Debugger.w(TAG, "Unknown intent received: " + i.getAction());
                    break;
            }
        }
    }
}
