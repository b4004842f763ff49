/*
 * Holds the system notification service, looked up once from a context when the object is built.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationManagerHolder {
    public final NotificationManager notificationManager;

    static {
        new HashSet();
    }

    public NotificationManagerHolder(Context context) {
        // "notification" is the platform service name for NotificationManager, so the cast matches
        // what getSystemService returns.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }
}
