package events

import com.milalia.eptt.android.common.ChannelInfo

/**
 * Posted when the messages of a conversation were marked read; [info] is the conversation's
 * context and [isRead] whether it is now read.
 */
data class MessagesRead(val info: ChannelInfo, val isRead: Boolean)
