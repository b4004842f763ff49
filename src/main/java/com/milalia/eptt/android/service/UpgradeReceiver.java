/*
 * Broadcast receiver that relaunches the app after an update. It accepts
 * ACTION_MY_PACKAGE_REPLACED, or ACTION_PACKAGE_REPLACED only when the intent's data string
 * contains this app's package name; any other action, or a null one, is only logged.
 */
package com.milalia.eptt.android.service;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.messagedb.TimerScheduler;
import app.util.DebugLog;

public class UpgradeReceiver extends BroadcastReceiver {

    private static final String TAG = "UR";

    @TargetApi(26)
    @Override
    public void onReceive(Context context, Intent intent) {
        CoreServiceManager.applyDebugTag(context);

        String action = intent != null ? intent.getAction() : null;
        TimerScheduler.logInfo(TAG, "UpgradeReceiver: onReceive: " +
                Build.VERSION.SDK_INT + ", " + action);


        if (action != null
                && (action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)
                || (action.equals(Intent.ACTION_PACKAGE_REPLACED)
                && intent.getDataString() != null && intent.getDataString().contains(context.getApplicationContext().getPackageName()))) )  {
            TimerScheduler.logInfo(TAG, "UpgradeReceiver: onReceive: " +
                    Build.VERSION.SDK_INT);
            // Both flags are true, the same arguments the PTT key receiver uses for its force
            // start.
            DebugLog.launchApp(context, true, true);
        }
    }

}
