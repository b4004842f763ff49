/*
 * Restarts the service or the app UI after the device boots. It logs the unlock, running and
 * provisioning state, then shows a locked notification when a provisioned user is still locked.
 * After that it branches on platform level: above Android 10 it launches the app on either boot
 * action only when the user is unlocked, the service is not running and a UI main class resolves;
 * on older platforms it handles each boot action separately.
 */
package com.milalia.eptt.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.util.DebugLog;
import util.InjectionHelper;
import app.messagedb.TimerScheduler;
import app.text.Intrinsics;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.jcommon.Debugger;

/**
 * Make sure service runs after reboot automatically.
 */
public class BootReceiver extends BroadcastReceiver {

    private static final String TAG = "BR";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        CoreServiceManager.applyDebugTag(context);
        boolean isUserUnlocked = TimerScheduler.isUserUnlocked2(context);
        boolean shouldStart = !ESChatService.isServiceRunning(context, false);
        // A null intent gives "(null)", which matches no boot action, so only logging and the
        // locked notification can follow.
        String action = intent != null ? intent.getAction() : "(null)";
        Class<?> uiMain = InjectionHelper.resolveClass(context, "uiMainClass");
        boolean provisioned = Intrinsics.getUserProvisionStatus(context);
        // The unlock state is read a second time, after class resolution and the provisioning
        // check. The locked-notification test uses this later value, while the launch checks use
        // the earlier one.
        boolean userUnlockedNow = TimerScheduler.isUserUnlocked2(context);
        TimerScheduler.logInfo(TAG, "BootReceiver: onReceive, action="
                + action
                + ", isUnlocked=" + isUserUnlocked
                + ", shouldStart=" + shouldStart
                + ", api=" + Build.VERSION.SDK_INT
                + ", provisionedClient=" + provisioned
                + ", isUserUnlocked=" + userUnlockedNow);
        // Runs for any action and before the platform branch, so a provisioned device that is
        // still locked gets the notification whatever the level.
        if (userUnlockedNow == false && provisioned) {
            TimerScheduler.logInfo(TAG, "BootReceiver: onReceive trigger unlocked notification");
            triggerLockedNotification(context);
        }

        // SDK_INT above Q means API 30 or later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if ("android.intent.action.BOOT_COMPLETED".equals(action) || "android.intent.action.LOCKED_BOOT_COMPLETED".equals(action)) {
                // Unlock and not-running must both hold, so on these platforms a boot seen before
                // unlock launches nothing.
                if (isUserUnlocked && shouldStart) {
                    if (uiMain != null) {
                        TimerScheduler.logInfo(TAG, "BootReceiver: booted and user unlocked. Start 'er up");
                        DebugLog.launchApp(
                                context,true, false);
                    }
                }

            }
        } else { // legacy boot receiver
            if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
                TimerScheduler.logInfo(TAG, "BootReceiver: BOOT_COMPLETED");
                // Whether the service starts now depends on canAutoStart. Independently of that
                // result, the tunable check below may still launch the UI.
                if (ESChatService.canAutoStart(context)) {
                    TimerScheduler.logInfo(TAG, "BootReceiver: Power on start enabled: API=" + Build.VERSION.SDK_INT);
                    ESChatService.checkKeyStoreAndStartService(context, true);
                } else {
                    TimerScheduler.logInfo(TAG, "BootReceiver: Power on start disabled or no config or already started by app layer");
                }
                // This device has restrictions as to when an app is allowed to be launched
                if (PlatformTunablesHelper.tunables().hasNoWayToStartApp) {
                    TimerScheduler.logInfo(TAG, "BootReceiver: No way to start app. Launch UI now.");
                    DebugLog.launchApp(
                            context,false, false);
                }
            } else if ("android.intent.action.LOCKED_BOOT_COMPLETED".equals(action)) {
                // On older platforms a locked boot always launches the app, with no unlock or
                // running check.
                TimerScheduler.logInfo(TAG, "BootReceiver: LOCKED_BOOT_COMPLETED: isUserUnlocked=" +  isUserUnlocked + ", API=" + Build.VERSION.SDK_INT);
                DebugLog.launchApp(
                        context,false, false);
            }
        }
    }

    /**
     * Instantiates the notifier named by the serviceNotification setting, using reflection and its
     * public no-argument constructor. A missing setting does nothing. Any failure, such as an
     * unknown class, no such constructor or a class that is not a ServiceCallback, is logged
     * rather than thrown.
     */
    private static void triggerLockedNotification(Context context) {
        try {
            String className = InjectionHelper.readSetting(context, "serviceNotification");
            if (className != null) {
                Class<?> cls = Class.forName(className);
                ServiceCallback sc = (ServiceCallback) cls.getConstructor().newInstance();
                sc.showLockedNotification(context);
            }
        } catch (Exception ex) {
            Debugger.e(TAG, "Failed to load service notifier ", ex);
        }
    }

}
