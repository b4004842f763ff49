package usecase

import app.messaging.ChatMessage
import app.messaging.model.ConversationThread
import app.network.Marker

/**
 * The conversation threads as the message view models use them (the graph hands it out as
 * [Marker]): a thread's paging state, the user's last seen message, and deleting a thread.
 */
interface ConversationThreadUseCase : Marker {
    /** The thread of the conversation with this context id; null when it has no messages. */
    suspend fun getConversationThread(cxtId: Long): ConversationThread?

    /** Stores [message] as the last one the user saw in its conversation (null: none). */
    suspend fun saveLastSeenMessage(message: ChatMessage?)

    /** Drops the stored thread state (last seen message, counts) of the deleted conversation. */
    suspend fun deleteContextThread(cxtId: Long)

    /**
     * New messages of this conversation were shown on the open compose screen: its new-message
     * count starts over.
     */
    fun updateThread(cxtId: Long)
}
