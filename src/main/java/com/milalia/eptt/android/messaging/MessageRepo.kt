/*
 * Holds the open conversation's loaded messages, send-in-progress ids and paging state, and
 * publishes lists, loading and view states through shared flows for the message screens. Most
 * public calls move to the io dispatcher and pass the repository itself to a matching internal
 * function, so those functions read and write the fields below. Service events reach the
 * repository after construction registers it with the router. They are handled only after
 * initActor (or init) has started the actor. Until then, and after closeActor, sendEvent drops
 * them.
 */
package com.milalia.eptt.android.messaging

import com.milalia.eptt.android.common.MessageDetails
import com.milalia.eptt.android.domain.LastSeenMessageIdForCxt
import com.milalia.eptt.android.domain.MessageCountForCxt
import com.milalia.eptt.android.util.messaging.PagingDirection
import com.milalia.eptt.jcommon.Debugger
import dispatch.CoroutineDispatchers
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.messaging.ConvLoadParam
import app.messaging.ConvLoadResult
import app.messaging.LoadingMoreMessages
import app.messaging.MessageEvent
import app.messaging.MessagePagingConfig
import app.messaging.MessageRepository
import app.messaging.MessageSink
import app.messaging.OutgoingChatMessage
import app.messaging.PrevLoadState
import app.messaging.PrevMessageLoad
import app.messaging.RemoteContactUseCase
import app.messaging.RemoteMessageKey
import com.milalia.eptt.android.tunables.UiTunables
import app.network.Marker
import usecase.ConversationThreadUseCase
import app.dpad2.TypeFilterCollector
import app.messaging.ChatMessage
import app.messaging.ExportThread
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import app.network.MessageUseCase
import com.milalia.eptt.android.common.ContactInfo

@Singleton
class MessageRepo @Inject constructor(
    serviceApi: MessageEventRouter,
    internal val messageUseCase: MessageUseCase,
    private val dispatcher: CoroutineDispatchers,
    private val convThreadUsc: Marker,
    uiTunable: UiTunables,
    private val remoteContactUsc: RemoteContactUseCase,
) : CoroutineScope, MessageSink, MessageRepository {

    /**
     * Stays 0 until setConversationId runs; getLastSeenMessage, minExportDate and sendMessageEvent
     * read it at call time, so it must be set before a thread loads or a message is sent.
     */
    @JvmField
    var conversationId: Long = 0L

    /** The conversation threads (the graph hands them out as [Marker]). */
    internal val conversationThreadUseCase: ConversationThreadUseCase
        get() = convThreadUsc as ConversationThreadUseCase
    /**
     * Null until initActor runs; a closed actor stays here until initActor replaces it.
     */
    private var messageActor: SendChannel<MessageEvent>? = null
    /**
     * Read from the tunables once at construction, so later tunable changes don't reach this
     * singleton.
     */
    internal val pagingConfig = MessagePagingConfig(
        uiTunable.messagePagingConfig.pageSize,
        uiTunable.messagePagingConfig.maxPageSize
    )
    /**
     * Created with no replay, so anything emitted while nobody collects is dropped; chatMessages
     * and minExportDate both read from it.
     */
    val initialThreadFlow = MutableSharedFlow<ConversationList>()
    val loadingStates = MutableSharedFlow<LoadingMoreMessages>()
    var loaded = false
    private val pendingFlow = MutableSharedFlow<PendingMessage>()
    internal val uiStates = MutableSharedFlow<ComposeState>()
    private val serviceEvents = MutableSharedFlow<MessageEvent>()

    /**
     * The master list for the open thread; prependMessages swaps in a new list rather than
     * changing this one, while purgeSendingMessage removes from it in place.
     */
    internal var messages = mutableListOf<MessageDetails>()
        get() {
            return field
        }

    /**
     * Ids of messages still being sent; addTempId keeps -1 and duplicates out.
     */
    internal val tempIds = ArrayList<Long>()
    @JvmField
    val uiMessageIds = ArrayList<Long>()

    /**
     * All -1 and false until a load stores a result; prependMessages returns it unchanged when
     * nothing is loaded.
     */
    var pagingState = ConvLoadResult(-1L, -1, -1L, -1L, -1, -1, false, false)

    suspend fun addTempId(tempMessID: Long) {
        // The list is changed on the caller's context; only the hand-off to the message use case
        // runs on io.
        if (tempMessID != -1L && !tempIds.contains(tempMessID)) {
            Debugger.i(TAG, "addTempId : adding temp mess in queue $tempMessID")
            tempIds.add(tempMessID)
            withContext(dispatcher.io) {
                addTempIdToMessageUsc(this@MessageRepo, tempMessID)
            }
        }
    }

    fun cacheRemoteMessagingMid(messID: Long, sendStatus: Long) {
        // The cast throws ClassCastException if a different RemoteContactUseCase is injected; a
        // newer call replaces the cached key.
        val remoteUsc = remoteContactUsc as RemoteContactMessagingUseCase
        if (remoteUsc.remoteThreadFlag.get()) {
            Debugger.i(TAG, "cacheRemoteMessagingMid messId=$messID,sendStatus=$sendStatus")
            remoteUsc.cachedMessageId = RemoteMessageKey(
                messID,
                sendStatus
            )
        }
    }

    fun cacheUiMessage(uiMessNotDelivered: ArrayList<Long>) {
        Debugger.i(
            TAG, "cacheUiMessage no of messages being cached=" +
                    "${uiMessNotDelivered.size} "
        )
        // Keeps first-seen order and adds each id once, even when the input repeats it.
        for (messId in uiMessNotDelivered) {
            if (!uiMessageIds.contains(messId)) {
                uiMessageIds.add(messId)
            }
        }
    }

    fun cleanUpMessageThread() {
        Debugger.i(TAG, "cleanUpMessageThread cid=$conversationId")
        // Fire-and-forget: returns before the cleanup has run.
        launch {
            cleanUpMessageThreadInternal(this@MessageRepo)
        }
    }

    //emit loading state
    suspend fun emitLoadingState(loadingMoreMessages: LoadingMoreMessages) {
        Debugger.i(TAG, " emitLoadingState loadingState=${loadingMoreMessages.loading}")
        loadingStates.emit(loadingMoreMessages)
    }

    //emit messages
    suspend fun emitMessUsingMutable(messList: List<MessageDetails>, direction: PagingDirection) {
        withContext(dispatcher.io) {
            emitMessagesInternal(messList, this@MessageRepo, direction)
        }
    }

    suspend fun emitUiState(client: ComposeState) {
        Debugger.v(TAG, "emitUiState state=${client.getName()}")
        uiStates.emit(client)
    }

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + dispatcher.io

    suspend fun findMessPosInDb(
        firstMid: Long,
        firstMidPosInDb: Long
    ): Int {
        return withContext(dispatcher.io) {
            findMessPosInDbInternal(
                firstMid,
                firstMidPosInDb,
                this@MessageRepo
            )
        }
    }

    /**
     * Creates an actor only when none exists or the old one is closed, so repeated calls while one
     * runs do nothing.
     */
    fun initActor() {
        if (messageActor == null || messageActor!!.isClosedForSend) {
            Debugger.i(TAG, "initActor messageActor=$messageActor")
            messageActor =
                CoroutineScope(this.coroutineContext).actor<MessageEvent> {
                    with(MessageActorLoop(this@MessageRepo)) { invoke() }
                }
        }
    }

    init {
        Debugger.i(TAG, " init called in messRepo")
        // Registers during construction, so router events can arrive before any thread is loaded.
        serviceApi.registerMessSdkListener(this)
    }

    //load initial thread
    override suspend fun loadInitialThreadConv(loadParam: ConvLoadParam) {
        withContext(dispatcher.io) {
            loadInitialThreadConvInternal(
                loadParam,
                this@MessageRepo
            )
        }
    }

    //Paging: Load more messages
    override suspend fun loadMoreMessages() {
        withContext(dispatcher.io) {
            loadMoreMessagesInternal(this@MessageRepo)
        }
    }

    //Paging: Load prevMessages
    override suspend fun loadPrevMessages(prevMessageLoad: PrevMessageLoad) {
        withContext(dispatcher.io) {
            loadPrevMessagesInternal(prevMessageLoad, this@MessageRepo)
        }
    }

    /**
     * Example: new [m1, m2] before loaded [m3, m4] gives [m1, m2, m3, m4]; lastMid becomes m4 and
     * prevMessKey becomes m1. The flag state is emitted before the merged list.
     */
    suspend fun prependMessages(newMessList: Array<MessageDetails>, prevLoadParam: PrevMessageLoad): ConvLoadResult {
        val newMessages: Array<MessageDetails>
        val totalMessageList = mutableListOf<MessageDetails>()
        Debugger.i(TAG, "prependMessages : messList size b4 prepend = ${messages.size}")


        //prepend the older messages to master LIst
        newMessages = newMessList + messages
        totalMessageList.addAll(newMessages)
        Debugger.i(TAG, "prependMessages : after prepend new size = ${totalMessageList.size}")


        messages = totalMessageList
        // The merged list is empty only when both inputs are; then no state is emitted.
        val masterList = messages.takeIf { it.isNotEmpty() } ?: return pagingState

        val firstMid = masterList.firstMid()
        //if the first mid of the merged list is not the expected first mid,
        //there are still more messages to be loaded
        val debounceLoadNeeded = firstMid != prevLoadParam.firstThreadMid
        //now update "prevMessKey" and "prevLoadStartPos"
        val firstMidPosInDb = findMessPosInDb(prevLoadParam.threadId,
            firstMid
        )
        // Example: if the merged first mid equals the thread's first mid and its stored position
        // is 0, no older page is offered; any other mid or a position above 0 keeps older loading
        // on.
        val loadPrevItems = debounceLoadNeeded || firstMidPosInDb > 0

        // Fields not named here keep their earlier values.
        pagingState = pagingState.copy(
            lastMid = masterList.lastMid(),
            prevMessKey = firstMid,
            prevLoadStartPos = firstMidPosInDb,
            loadPrevItems = loadPrevItems,
        )
        Debugger.i(TAG,"prependMessages : loadResult is  loadPrevItems = ${pagingState.loadPrevItems} " +
                " prevMessKey = ${pagingState.prevMessKey}" +
                " prevLoadStartPos  = ${pagingState.nextPrevLoadStartPos}")

        emitUiState(PrevLoadState(pagingState.loadPrevItems))

        emitMessUsingMutable(
            messList = masterList,
            direction = PagingDirection.UP
        )

        return pagingState
    }

    fun purgeSendingMessage(tempMessID: Long) {
        Debugger.i(TAG, "purgeSendingMessage : we have to let you go")
        // Ids not tracked, and -1, leave both lists untouched; a tracked id is taken out of the
        // temp ids and out of the loaded messages.
        if (tempMessID > -1L && tempIds.contains(tempMessID)) {
            tempIds.removeAll { it == tempMessID }

            messages.removeAll { it.mid == tempMessID }
        }
    }

    fun updateMessageData(message: MessageDetails) = applyMessageData(this, message)

    fun updateMessageDeliveryStatus(status: app.messaging.MessageDelivery) = applyDeliveryStatus(this, status)

    suspend fun sendEvent(event: MessageEvent) {
        // Events are dropped silently when no actor has been started.
        val actor = this.messageActor ?: return
        if (actor.isClosedForSend) {
            Debugger.i(TAG, "sendEvent closed for send")
            return
        }
        // The actor can close between the check above and this send, so the exception is caught
        // and the event dropped.
        try {
            actor.send(event)
        } catch (e: ClosedSendChannelException) {
            Debugger.w(TAG, "Skip sendEvent $e")
            Debugger.s(TAG, "Skip sendEvent event=$event")
        }
    }

    suspend fun sendOutGoingMess(message: OutgoingChatMessage) {
        Debugger.i(TAG, "sendOutGoingMess in repo")
        withContext(dispatcher.io) { sendOutGoingMessInternal(message, this@MessageRepo) }
    }

    /** Set while a page is loading, so a second request is skipped until it ends. */
    internal var active = false

    /**
     * Example: (5, 0, 0) passes; a cid of -1 or any negative position fails.
     */
    internal fun isValidLoadParams(cid: Long, startPos: Int, size: Int) = isValidPosition(cid, startPos, size)

    internal fun firstMessageId(messList: List<MessageDetails>) = messList.firstMid()

    internal fun lastMessageId(messList: List<MessageDetails>) = messList.lastMid()

    /** Publishes the list as the open thread's messages. */
    suspend fun emitMessages(messList: List<MessageDetails>) {
        // Appends in the DOWN direction; prependMessages uses UP.
        emitMessUsingMutable(messList, PagingDirection.DOWN)
    }

    /** Fetches the messages with these ids and hands those of the open thread to the actor. */
    internal suspend fun pullNewMessages(mids: List<Long>) {
        coroutineScope { with(PullNewMessagesBlock(mids, this@MessageRepo)) { invoke() } }
    }

    /** The message of [messList] the user last saw in the open thread; null when none is stored or loaded. */
    suspend fun getLastSeenMessage(messList: List<MessageDetails>): MessageDetails? {
        val lastSeenId = LastSeenMessageIdForCxt(conversationId)()
        return messList.firstOrNull { it.mid == lastSeenId }
    }

    /** Ends the message actor when the message screens close; [initActor] starts a new one. */
    fun closeActor() {
        // After this, sendEvent drops every event until initActor starts a new actor.
        messageActor?.close()
    }

    /** The thread's view states as [emitUiState] publishes them. */
    override val composeStates: Flow<ComposeState>
        get() = uiStates

    override val messageEntryState: Flow<LoadingMoreMessages>
        get() = loadingStates

    /** Each published list of the open thread as the list screens show it. */
    override val chatMessages: Flow<List<ChatMessage>?> = flow {
        // Each collector starts its own collection of the load flow; every loaded list goes
        // through the TypeFilterCollector before it is emitted.
        val out = this
        val toChatMessages = TypeFilterCollector({ @Suppress("UNCHECKED_CAST") out.emit(it as List<ChatMessage>?) }, 8)
        initialThreadFlow.collect { toChatMessages.emit(it.messages) }
    }

    /** On each thread load, the date of the thread's first stored message. */
    override val minExportDate: Flow<Date> = initialThreadFlow.mapNotNull {
        // Looks up the first stored message (start 0, size 1) of the conversation set at emission
        // time; loads where the store returns null or an empty list emit nothing.
        messageUseCase.getMessagesByContext(conversationId, 0, 1)?.firstOrNull()?.timestamp
    }

    /** Starts the message actor, so the events sent to this repository are handled. */
    override fun init() = initActor()

    override fun getConversationId(): Long = conversationId

    override fun setConversationId(id: Long) {
        conversationId = id
    }

    /** The whole of thread [cid] from its start: as many messages as it holds when the export begins. */
    override suspend fun getExportContext(cid: Long): ExportThread =
        ExportThread(cid, MessageCountForCxt(cid)(), 0)

    /** The message [sendMessageEvent] is handing on; null once it has gone to the message store. */
    private var pendingMessage: PendingMessage? = null

    /** The text of the message being sent, null when none is. */
    override fun getPendingDomainMessage(): String? = pendingMessage?.text

    /**
     * Sends the typed text with the processed image paths (null: none) to the open conversation;
     * several images go as a multi-image message.
     */
    override suspend fun sendMessageEvent(text: String?, images: List<String?>?) {
        // Example: images [a, null, b] give paths [a, b] and a MULTI message; [a], an empty list
        // or null give NORMAL.
        val paths = ArrayList(images.orEmpty().filterNotNull())
        val pending = PendingMessage(text, paths)
        // Set before the send and cleared after it returns; if sendOutGoingMess throws, the text
        // stays pending.
        pendingMessage = pending
        pendingFlow.emit(pending)
        // The text travels as displayName of a ContactInfo addressed by the open conversation id.
        val message = ContactInfo().apply {
            displayName = text
            contactId = conversationId
        }
        sendOutGoingMess(
            OutgoingChatMessage(
                message, conversationId,
                if (paths.size > 1) MessageConfig.MULTI else MessageConfig.NORMAL,
                paths
            )
        )
        pendingMessage = null
    }

    companion object {
        internal const val TAG = "MESSREPO"

        private fun isValidPosition(cid: Long, startPos: Int, firstMidPos: Int) : Boolean {
            // True only when cid is not -1 and both positions are 0 or more.
            return cid != -1L && startPos > -1 && firstMidPos > -1
        }

        /**
         * -1 for an empty list, as lastMid does too.
         */
        private fun List<MessageDetails>.firstMid(): Long {
            return this.firstOrNull()?.mid ?: -1
        }

        private fun List<MessageDetails>.lastMid(): Long {
            return this.lastOrNull()?.mid ?: -1
        }
    }
}
