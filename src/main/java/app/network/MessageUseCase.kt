package app.network

import app.messaging.ChatMessage
import com.milalia.eptt.android.common.MessageDetails

/** The message store as view models and adapters use it; MessageUseCaseImpl implements it. */
interface MessageUseCase {

    fun fetchMessageContent(message: ChatMessage)

    fun markAsRead(mid: Long)

    suspend fun markAllAsRead(): Any?

    suspend fun getMessagesByContext(context: Long, start: Int, size: Int): List<MessageDetails>?

    fun getContextIdByUid(uid: Int): Long

    fun getContextIdByContacts(contactIds: ArrayList<*>): Long
}
