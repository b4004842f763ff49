package channels

import app.listeners.UnreadCountListener
import app.messaging.ChatMessageMetaData

/**
 * What the message list's rows report to the list screen: a row opened or read, and (as an
 * [UnreadCountListener]) a change of the unread message count.
 */
interface AudioDevicesTask : UnreadCountListener {
    /** The row's conversation was read. */
    fun markAsRead(message: ChatMessageMetaData)

    /** The row was tapped. */
    fun messageClicked(message: ChatMessageMetaData)
}
