package app.messaging

import com.milalia.eptt.android.messaging.ComposeState
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * The open conversation's messages as the compose screens and message lists read them; the
 * app-wide [com.milalia.eptt.android.messaging.MessageRepo] implements it.
 */
interface MessageRepository {
    /** The open thread's messages, each time the list changes. */
    val chatMessages: Flow<List<ChatMessage>?>

    /** Whether more messages are being loaded. */
    val messageEntryState: Flow<LoadingMoreMessages>

    /** The thread's view states (sending, reset, previous-load). */
    val composeStates: Flow<ComposeState>

    /** Date of the open thread's oldest message, the earliest date an export can start at. */
    val minExportDate: Flow<Date>

    fun getPendingDomainMessage(): String?

    fun init()

    fun getConversationId(): Long

    fun setConversationId(id: Long)

    suspend fun sendMessageEvent(text: String?, images: List<String?>?)

    suspend fun getExportContext(cid: Long): ExportThread

    suspend fun loadInitialThreadConv(loadParam: ConvLoadParam)

    suspend fun loadPrevMessages(prevMessageLoad: PrevMessageLoad)

    suspend fun loadMoreMessages()
}
