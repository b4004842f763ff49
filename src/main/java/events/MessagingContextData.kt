package events

import app.messaging.ChatMessageMetaData
import app.messaging.model.ConversationThread

/**
 * An existing conversation to open on the compose screen (the MessagingViewModel's
 * messagingContextId event): the thread and its context id, the conversation as the message
 * store gives it ([info]), its message counts and the first and last-seen message ids.
 */
data class MessagingContextData(
    val thread: Thread,
    val info: ConversationThread,
    val total: Int,
    val newCount: Int,
    val firstMessageId: Long,
    val lastSeenMessageId: Long
) {
    /** The thread's latest message and its message-store context. */
    data class Thread(val contextInfo: ContextInfo, val message: ChatMessageMetaData)

    /** A message-store context, by its id. */
    data class ContextInfo(val cid: Long)
}
