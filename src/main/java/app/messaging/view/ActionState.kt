package app.messaging.view

/**
 * Which message list actions the D-pad screen offers: Delete all while messages exist, Mark all
 * read while some are unread.
 */
data class ActionState(
    @JvmField val showDelete: Boolean,
    @JvmField val showMarkAsRead: Boolean,
)
