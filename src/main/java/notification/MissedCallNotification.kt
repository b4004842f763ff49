@file:JvmName("MissedCallNotification")

package notification

import android.app.NotificationManager
import android.content.Context

/**
 * Takes the missed-call notification down: the service posts it under id 5
 * (ServiceNotificationReal.missedCallNotify), and the recents screen clears it with the new-call
 * count.
 */
fun dismissMissedCallNotification(context: Context, notificationId: Int) {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    manager?.cancel(notificationId)
}
