/*
 * Receives the vendor's hardware-button broadcasts and turns them into in-app local broadcasts for
 * PTT and SOS presses and releases. assignKeys asks the device to route the PTT, camera and SOS
 * buttons to this package. When the chat service is not running, only a PTT release does anything,
 * and it launches the app. When the service is running, the camera and SOS keys both map to the
 * SOS local intents and the PTT key maps to the PTT ones. Down or up is taken from the attached
 * KeyEvent.
 */
package com.milalia.eptt.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.jcommon.Debugger;
import app.messagedb.TimerScheduler;
import app.util.DebugLog;

public class KyoceraNewButtonReceiver extends BroadcastReceiver {
    private static final String TAG = "KNBR";

    private static final String INTENT_ACTION_PTT_KEY = "com.kyocera.intent.action.PTT_BUTTON";
    private static final String INTENT_ACTION_CAMERA_KEY = "com.kyocera.intent.EXTEND_ACTION_CAMERAKEYEVENT";
    private static final String INTENT_ACTION_SOS_KEY = "com.kyocera.intent.action.SOS_BUTTON";

    /**
     * Assign each button to this app.
     */
    public static void assignKeys(Context context) {
        // The broadcast names this package and gives all three button extras the same value.
        Intent assignKeyIntent = new Intent("com.kyocera.intent.action.assignkey");
        assignKeyIntent.putExtra(Intent.EXTRA_PACKAGE_NAME, context.getPackageName());
        assignKeyIntent.putExtra("assignKeyPtt", "Kyocera");
        assignKeyIntent.putExtra("assignKeyCamera", "Kyocera");
        assignKeyIntent.putExtra("assignKeySos", "Kyocera");
        context.sendBroadcast(assignKeyIntent);
    }

    private int getKeyEvent(Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Returns -1 when no KeyEvent is attached. That value matches neither ACTION_DOWN nor
        // ACTION_UP, so such intents send nothing.
        return event != null ? event.getAction() : -1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The outer null check also keeps the string switch below from being handed a null action.
        if (intent != null && intent.getAction() != null) {
            // Without a debugger instance the intent is not logged, and the debug tag is applied
            // instead.
            if (Debugger.getInstance() == null) {
                CoreServiceManager.applyDebugTag(context);
            } else {
                Debugger.i(TAG, HardwareButtonReceiver.intentToString(intent));
            }
            TimerScheduler.logInfo(TAG, " Broadcast received: " + intent.getAction());
            String action = intent.getAction();
            int actionDown = getKeyEvent(intent);
            if (!ESChatService.isServiceRunning(context, false)) {
                // Acting on the release rather than the press means one press-and-release launches
                // the app once.
                if (action != null && action.equals(INTENT_ACTION_PTT_KEY) && actionDown == KeyEvent.ACTION_UP) {
                    DebugLog.launchApp(context, true, true);
                }
            } else {
                switch (action) {
                    case INTENT_ACTION_CAMERA_KEY:
                    case INTENT_ACTION_SOS_KEY:
                        switch (actionDown) {
                            case KeyEvent.ACTION_DOWN:
                                // LocalBroadcastManager delivers only within this process, so only
                                // receivers registered by this app see these intents.
                                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.milalia.eptt.android.local.SOS.down"));
                                break;
                            case KeyEvent.ACTION_UP:
                                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.milalia.eptt.android.local.SOS.up"));
                                break;
                        }
                        break;
                    case INTENT_ACTION_PTT_KEY:
                        switch (actionDown) {
                            case KeyEvent.ACTION_DOWN:
                                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.milalia.eptt.android.local.PTT.down"));
                                break;
                            case KeyEvent.ACTION_UP:
                                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.milalia.eptt.android.local.PTT.up"));
                                break;
                        }
                        break;
                    // Actions other than the three buttons are only logged.
                    default:
                        Debugger.w(TAG, "Unknown intent received: " + intent.getAction());
                }
            }
        }
    }
}
