/*
 * Handles the user-unlocked broadcast. Once the unlock is confirmed it unregisters the stored
 * receiver instance, starts the service when auto-start allows it, and in every case launches the
 * UI. The registered instance lives in a static field so that unregister can remove it from any
 * context; the field is then cleared, and later calls do nothing until it is set again.
 */
package com.milalia.eptt.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.messagedb.TimerScheduler;
import app.util.DebugLog;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;

public final class UserUnlockedReceiver extends BroadcastReceiver {

    /**
     * Set where the receiver is registered; unregister reads it and then clears it.
     */
    public static UserUnlockedReceiver instance;

    public static void unregister(Context context) {
        if (instance != null) {
            TimerScheduler.logInfo("UUR", "UserUnlockedReceiver: unregisterReceiver=" + instance);
            context.unregisterReceiver(UserUnlockedReceiver.instance);
            instance = null;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        CoreServiceManager.applyDebugTag(context);

        String action = intent != null ? intent.getAction() : null;
        if (intent != null) {
            TimerScheduler.logInfo("UUR", "UserUnlockedReceiver: onReceive, action=" + intent.getAction());
        }

        // Any other action, or a null intent, is only logged.
        if (Intent.ACTION_USER_UNLOCKED.equals(action)) {
            boolean unlocked = TimerScheduler.isUserUnlocked2(context);
            TimerScheduler.logInfo("UUR", "UserUnlockedReceiver: ACTION_USER_UNLOCKED: " +
                    "isUserUnlocked=" + unlocked + ", API=" + Build.VERSION.SDK_INT);
            // The receiver is unregistered only when the helper confirms the unlock; otherwise it
            // stays registered.
            if (unlocked) {
                unregister(context);
            }

            // Power on start support.
            if (ESChatService.canAutoStart(context)) {
                TimerScheduler.logInfo("UUR", "UserUnlockedReceiver: Power on start enabled: API=" + Build.VERSION.SDK_INT);
                ESChatService.checkKeyStoreAndStartService(context, true);
            } else {
                TimerScheduler.logInfo("UUR", "UserUnlockedReceiver: Power on start disabled or no config or already started by app layer");
            }

            // Start GUI
            TimerScheduler.logInfo("UUR", "UserUnlockedReceiver: Launch UI now. hasNoWayToStartApp=" +
                    PlatformTunablesHelper.tunables().hasNoWayToStartApp);
            // The UI launch runs whether or not the service was started, with the last flag false,
            // unlike the launches in the other receivers.
            DebugLog.launchApp(context, true, false);
        }
    }
}
