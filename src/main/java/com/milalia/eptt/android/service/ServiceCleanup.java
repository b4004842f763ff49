package com.milalia.eptt.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Releases what the service leaves behind outside its manager when it is destroyed.
 */
public final class ServiceCleanup {
    private ServiceCleanup() {
    }

    /**
     * Cancels the timer alarm that the service's TimerScheduler armed for AlarmReceiver and drops
     * the scheduler AlarmReceiver holds, so no alarm reaches the destroyed service's timers.
     */
    public static void release(Context context) {
        AlarmReceiver.setUtil(null);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.milalia.eptt.android.common.core.ALARM");
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarm != null && alarmManager != null) {
            alarmManager.cancel(alarm);
            alarm.cancel();
        }
    }
}
