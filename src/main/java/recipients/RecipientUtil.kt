package recipients

import app.messaging.UiMessageReceiver

/** Checks on the receivers a recent-list conversation is opened with. */
object RecipientUtil {
    /** Whether any receiver is a remote contact (their contacts are resolved off the main thread). */
    @JvmStatic
    fun hasRemoteRecipients(receivers: Array<UiMessageReceiver>): Boolean = receivers.any { it.isRemote }
}
