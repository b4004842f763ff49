/*
 * Static pass-throughs that ask a given NotificationManager whether notifications are enabled and
 * which importance level it reports.
 */
package app.compat;

import android.app.NotificationManager;

public abstract class NotificationHelper {
    public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }

    public static int getImportance(NotificationManager notificationManager) {
        return notificationManager.getImportance();
    }
}
