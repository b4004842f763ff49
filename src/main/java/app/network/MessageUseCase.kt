package app.network

import app.messaging.ChatMessage
import app.messaging.ChatMessageMetaData
import com.milalia.eptt.android.common.MessageDetails

/** The message store as view models and adapters use it; MessageUseCaseImpl implements it. */
interface MessageUseCase {

    fun fetchMessageContent(message: ChatMessage)

    fun markAsRead(mid: Long)

    suspend fun markAllAsRead(): Any?

    suspend fun getMessagesByContext(context: Long, start: Int, size: Int): List<MessageDetails>?

    fun getContextIdByUid(uid: Int): Long

    fun getContextIdByContacts(contactIds: ArrayList<*>): Long

    /** The newest message of each conversation thread; empty when the store cannot be reached. */
    suspend fun emitMessageMetaData(): Array<MessageDetails>

    /** Deletes the messages of the conversation with this context id. */
    suspend fun deleteMessageThread(contextId: Long): Any?

    suspend fun deleteAllMessageThreads(): Any?

    /** The unread counts of the conversation threads. */
    suspend fun getUnreadCountForCxtThreads(): Any?

    /** Marks every message of the conversation with this context id read. */
    suspend fun markAllAsRead(contextId: Long): Any?

    /** The list row for a thread's newest message; null for null. */
    fun toMessageSummary(messageDetails: MessageDetails?): ChatMessageMetaData?
}
