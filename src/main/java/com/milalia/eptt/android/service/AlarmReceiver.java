/*
 * Handles the alarm broadcast. On the ALARM action it has the shared TimerScheduler expire its
 * timers, and if the service is not running it applies the debug tag and relaunches the app. A
 * null intent, a missing action or any other action is only logged.
 */
package com.milalia.eptt.android.service;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.util.DebugLog;
import app.messagedb.TimerScheduler;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmReceiver";

    /**
     * Set through setUtil; while it is null, alarms skip timer expiry but can still relaunch the
     * app.
     */
    protected static TimerScheduler util;

    public static void setUtil(TimerScheduler u) { util = u; }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isAlive = ESChatService.isServiceRunning(context, false);
        TimerScheduler.logWarning(TAG, "onReceive: " + context + ", serviceRunning=" + isAlive);
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("com.milalia.eptt.android.common.core.ALARM")) {
                if (util != null) {
                    util.expireTimers();
                }

                if (!isAlive) {
                    boolean userUnlocked = TimerScheduler.isUserUnlocked2(context);
                    CoreServiceManager.applyDebugTag(context);
                    TimerScheduler.logWarning(TAG, "Service not running. isUserUnlocked=" + userUnlocked + ", API=" + Build.VERSION.SDK_INT);
                    DebugLog.launchApp(context, true, false);
                }
            }
        }
    }
}
