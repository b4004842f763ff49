package app.network

import app.messaging.ChatMessage
import app.messaging.ChatMessageMetaData
import com.milalia.eptt.android.common.MessageDetails
import com.milalia.eptt.android.messaging.MessageContentState
import com.milalia.eptt.core.common.MessageMetaData
import app.messaging.ExportThread
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.Participant
import java.util.Date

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

    /** The stored message with this id; null when the store cannot be reached or has none. */
    suspend fun getMessage(mid: Long, isUnOpened: Boolean = false): MessageDetails?

    /** The thread's messages sent between the two dates (null: no bound), from its export start position. */
    suspend fun getMessagesForExport(exportThread: ExportThread, startDate: Date?, endDate: Date?): Array<MessageDetails>

    /** Whether the conversation with the call's participants has messages (highlights the active adhoc call). */
    fun hasActiveAdhocChannelMessage(inCallPart: Array<Participant>?): Boolean

    /** Whether the group's conversation has messages not opened yet. */
    suspend fun hasUnOpenedMessages(group: GroupList.Entry): Boolean

    /** The count of messages not opened yet (the messaging tab's new-message mark); 0 when the store cannot be reached. */
    fun getNewMessageCount(): Int

    /** The stored message with this id; null when the store cannot be reached or has none. */
    suspend fun getMessageById(mid: Long, isUnOpened: Boolean = false): MessageDetails?

    /** The group's conversation id, the conversation created when there is none; null when the store cannot be reached. */
    fun groupContextIdOrNull(group: GroupList.Entry): Long?

    /** The conversation id of the local user with these contacts, created when there is none; null when the store cannot be reached. */
    fun participantContextOrNull(contacts: Array<ContactList.Entry>): Long?

    /** LOAD_EXP_MESSAGES when a buffered export message still lacks its text or image, else PREPARE_EXP_MESSAGES. */
    fun getEmptyContentMessages(messages: ArrayList<MessageMetaData>): MessageContentState

    /** Asks the server for the content of the buffered export messages that lack it; updates come back as message updates. */
    fun fetchMissingContent(messages: ArrayList<MessageMetaData>)

    /**
     * Stores and sends one message ([ContactInfo.displayName] the text, [ContactInfo.number] an image path,
     * [ContactInfo.contactId] the conversation); returns its temporary id, -1 when it was not sent.
     */
    fun sendMessage(outgoingMessage: com.milalia.eptt.android.common.ContactInfo): Long

    /** The buffered export messages whose text and image are present, in buffer order: those ready to be written out. */
    fun prepareMessagesForExport(messages: ArrayList<MessageMetaData>): List<MessageMetaData>
}
