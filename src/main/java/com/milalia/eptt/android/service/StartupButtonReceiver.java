/*
 * Broadcast receiver that launches the app when a push-to-talk key release arrives while the
 * service is not running. It makes sure the debug tag is applied, logs every broadcast, and
 * returns at once for the plain PTT action. For any other action it first checks that the service
 * is not running, then tests the action and extras, and force-starts the app on a match.
 */
package com.milalia.eptt.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.messagedb.TimerScheduler;
import app.util.DebugLog;

import com.milalia.eptt.jcommon.Debugger;

public class StartupButtonReceiver extends BroadcastReceiver {

    /**
     * The key code that the hardware key-report broadcasts must carry in their key-code extra to
     * count as the PTT key.
     */
    private static final int KEYCODE_PTT = 1015;
    private static final String TAG = "SSBR";
    private static final String INTENT_ACTION_PTT = "android.intent.action.PTT";
    private static final String INTENT_ACTION_PTT_KEY_UP = "com.sonim.intent.action.PTT_KEY_UP";
    private static final String INTENT_ACTION_SAMSUNG1 = "com.samsung.android.knox.intent.action.HARD_KEY_REPORT";
    private static final String INTENT_ACTION_SAMSUNG2 = "com.samsung.android.knox.intent.action.HARD_KEY_PRESS";
    private static final String EXTRA_KEY_CODE = "com.samsung.android.knox.intent.extra.KEY_CODE"; // "KEY_CODE" extra integer
    private static final String EXTRA_REPORT_TYPE = "com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE"; // "KEY_REPORT_TYPE" extra integer
    /**
     * The report type that marks a key release; both extras default to 0 when absent, which
     * matches neither constant.
     */
    private static final int KEY_ACTION_UP = 0x2;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = (intent != null) ? intent.getAction() : null;
        // The debug tag is applied only when no Debugger instance exists yet.
        if (Debugger.getInstance() == null) {
            CoreServiceManager.applyDebugTag(context);
        }
        TimerScheduler.logInfo(TAG, "Broadcast received: "+action);

        // Exit early for normal PTT action
        if (action != null && action.equalsIgnoreCase(INTENT_ACTION_PTT)) {
            return;
        }

        // Make sure we're not running first
        if (ESChatService.isServiceRunning(context, false) == false) {

            // Accepts the key-up action on its own, or either key-report action only when its
            // extras name the PTT key and a release.
            if (action != null &&
                    (   action.equalsIgnoreCase(INTENT_ACTION_PTT_KEY_UP) ||
                            (
                                    ( action.equalsIgnoreCase(INTENT_ACTION_SAMSUNG1) ||
                                            action.equalsIgnoreCase(INTENT_ACTION_SAMSUNG2))
                                            && intent.getIntExtra(EXTRA_KEY_CODE, 0) == KEYCODE_PTT
                                            && intent.getIntExtra(EXTRA_REPORT_TYPE, 0) == KEY_ACTION_UP
                            )
                    )
                    ) {
                // Force start
                DebugLog.launchApp(context, true, true);
            }
        }
    }

}
