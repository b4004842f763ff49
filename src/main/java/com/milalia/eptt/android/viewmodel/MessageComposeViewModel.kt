package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.milalia.eptt.android.messaging.MessageConfig
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.platform.DebugLog
import com.milalia.eptt.jcommon.Debugger
import dispatch.CoroutineDispatchers
import com.milalia.eptt.android.images.SendImageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.snackbar.SingleLiveEvent
import app.messaging.BannerEvent
import app.messaging.ChatMessage
import app.messaging.ContactLookup as ContactsUseCase
import app.messaging.ConvLoadParam as ConversationParams
import app.messaging.HideBanner
import app.messaging.MessagePagingConfig
import app.messaging.MessageRepository
import app.messaging.PrevMessageLoad
import com.milalia.eptt.android.messaging.MessageRepo
import app.messaging.ConvLoadResult as OpenedConversationCxt
import app.messaging.ShowBanner
import app.messaging.UiMessageReceiver
import app.messaging.RemoteContextThread
import app.messaging.ExportThread
import app.messaging.model.ConversationThread
import com.milalia.eptt.android.tunables.UiTunables
import app.network.ConfigurationUseCase
import usecase.ConversationThreadUseCase
import app.network.MessageUseCase
import java.util.ArrayList
import java.util.Date
import android.net.Uri
import com.milalia.eptt.android.common.ChannelInfo
// The images picked for a message are their content URIs; once processed, the paths to send.
import android.net.Uri as TemporaryImageMessage
import kotlin.String as TemporaryGroupImageMessage
import kotlin.String
import events.MessagingContextData
// The thread's view states and the loading-more flag, as the repository emits them.
import com.milalia.eptt.android.messaging.ComposeState as MessageThreadEvents
import app.messaging.LoadingMoreMessages as MessageReceiverEntryState

/**
 * Holds the state of the open message conversation and picks which page of the thread to load
 * first. Most calls are launched on the app scope, so they outlive this view model.
 */
class MessageComposeViewModel(
    private val commonUseCase: ConfigurationUseCase,
    private val dispatcher: CoroutineDispatchers,
    private val messUsc: MessageUseCase,
    private val messContactUsc: ContactsUseCase,
    private val convThreadUsc: ConversationThreadUseCase,
    private val messRepo: MessageRepository,
    private val sendImageHelperImpl: SendImageHelper,
    private val appScope: CoroutineScope,
    private val uiTunable: UiTunables

) : ViewModel() {

    /**View State Variables*/
    var disableMessSoftKeys: Boolean = false
        set(value) {
            // Logs and stores only on a real change, so setting the same value twice writes no log
            // line.
            if (field != value) {
                Debugger.i("MCVM", "disableMessSoftKeys changed from $field -> $value")
                field = value
            }
        }


    var isFlagSet: Boolean = false
    var pendingText: String? = null
    var minExportDate: Date? = null
        set(value) {
            val old = field?.time
            val new = value?.time
            // Compares the Date objects, while the log shows their epoch millis, or null when
            // unset.
            if (field != value) {
                Debugger.i("MCVM", "minExportDate changed from $old -> $new")
                field = value
            }
        }

    fun setMinimumExportDate(exportDate: Date?) {
        val dateStr = exportDate?.time?.toString() ?: "min export date is null"
        Debugger.i(
            "MCVM",
            "setMinimumExportDate exportDate=$dateStr"
        )
        minExportDate = exportDate
    }

    /**  ConversationParams state variables*/
    private var conversationParams: ConversationParams = ConversationParams(-1, -1, -1L, -1L)

    /**
     * Every field starts at -1 or false until a real context is assigned.
     */
    var activeExportContext: OpenedConversationCxt =
        OpenedConversationCxt(-1L, -1, -1L, -1L, -1, -1, false, false)

    /** paging-params list variables*/
    private val pageParams: MessagePagingConfig =
        MessagePagingConfig(uiTunable.pageParams.pageSize, uiTunable.pageParams.maxPageSize)

    /** Message Thread page List variables*/
    private var firstMessId: Long = -1L
    var localUserId: Int? = -1
    val adhocContactIds = ArrayList<Int>()

    /** thread fields*/
    @set:JvmName("assignConversationThreadId")
    var conversationThreadId: Long = -1L

    /*** Image send list */
    var pendingImages: ArrayList<TemporaryImageMessage> = ArrayList()
    var messageConfig: MessageConfig = MessageConfig.NORMAL


    /** Paged Message Live Data State variables*/
    private val mutableState = SingleLiveEvent<MessageThreadEvents>()

    /* Banner specific state variables*/
    private val bannerState = SingleLiveEvent<BannerEvent>()

    /**
     * Runs before the property initializers below it, so onStarted must not read messagesLive,
     * viewState or the other later properties.
     */
    init {
        onStarted()
    }

    /**
     * Drops null emissions from the repository, so observers never receive a null list.
     */
    val messagesLive: LiveData<List<ChatMessage>> =
        messRepo.chatMessages.filterNotNull().asLiveData(dispatcher.io)


    /** Variable initializer*/
    val viewState: LiveData<MessageThreadEvents> = liveData {
        // Relays the single-live-event source, so each thread event reaches one observer once.
        emitSource(mutableState)
        // The repository's thread states reach the observers through the same event.
        messRepo.composeStates.collect { mutableState.value = it }
    }

    val messLoadingState: LiveData<MessageReceiverEntryState> = liveData {
        messRepo.messageEntryState.collect {
            emit(it)
        }
    }

    val unOpenedMess : LiveData<String?> = liveData{
        emit(messRepo.getPendingDomainMessage())
    }

    /**
     * collectLatest drops an unfinished update when a newer date arrives, and it suspends as long
     * as the flow is active.
     */
    suspend fun collectMinExportDate(){
        messRepo.minExportDate.collectLatest {
            setMinimumExportDate(it)
        }
    }


    /** Whether the open conversation shows the empty conversation banner. */
    val messageViewState: LiveData<BannerEvent>
        get() = bannerState

    /**bannerState for message Composer specific to the active message conversation*/
    private fun setBannerState(k: BannerEvent) {
        Debugger.i("MCVM", "emptyBannerState bannerState =${k.name} ")
        bannerState.postValue(k)
    }

    /*** viewModel specific initialization*/
    fun onStarted() {
        Debugger.i("MCVM", "onStarted this=$this")
        messRepo.init()
        // localUserId becomes null when the configuration is missing.
        localUserId = commonUseCase.configurationManager.getConfiguration()?.userId
        setConversationThreadId(messRepo.getConversationId())
    }


    /*** Resets the active message thread and clears the shown messages */
    private fun resetMessageThread() {
        Debugger.i("MCVM", "resetMessageThread cid=$conversationThreadId this=$this")
        // Clears the first message id and the thread id before the list is emptied, so no state
        // from the old thread is kept.
        firstMessId = -1
        conversationThreadId = -1
        val msgList: List<ChatMessage> = emptyList()
        (messagesLive as? MutableLiveData)?.postValue(msgList)
    }

    /****   used to set starter conversationThreadId */
    fun setConversationThreadId(id: Long) {
        Debugger.i("MCVM", "setConversationThreadId cid=$id this=$this")
        // An id of -1 means no conversation, so the current thread is left as it is.
        if (id != -1L) {
            resetMessageThread()
            conversationThreadId = id
            messRepo.setConversationId(id)
        }
    }

    /** methods which update conversationThreadId  &  initializes the recipients */
    fun initGroupMessageThread(group: GroupList.Entry) {
        Debugger.i("MCVM", "initGroupMessageThread : init groupMess")
        val id = messUsc.getContextIdByUid(group.id)
        when {
            /***The group message is already opened in message Thread */
            id != -1L -> {
                // setConversationThreadId also resets the thread, so for a valid id the reset runs
                // twice.
                resetMessageThread()
                setConversationThreadId(id)
                setBannerState(ShowBanner.SHOW_BANNER)
                Debugger.i("MCVM", "initGroupMessageThread : pulling prev grp ctx Mess ")
                // Loads the stored thread off the main thread. A null result leaves the thread
                // without initial paging.
                appScope.launch(dispatcher.io) {
                    convThreadUsc.getConversationThread(id)?.let { setUpMessageThread(it) }
                }
            }
            /***The contacts are only group receivers in the New Message Composer*/
            else -> {
                // A null result from the use case counts as -1, and then no thread or banner state
                // changes.
                val newId = messUsc.groupContextIdOrNull(group) ?: -1L

                if (newId != -1L) {
                    resetMessageThread()
                    setConversationThreadId(newId)

                    Debugger.i(
                        "MCVM",
                        "initGroupMessageThread :created a new grp cxtId "
                    )
                    setBannerState(HideBanner.HIDE_BANNER)
                }
            }
        }
    }

    fun initAdhocMessageThread(contacts: ArrayList<ContactList.Entry>) {
        Debugger.i("MCVM", "initAdhocMessageThread size=${contacts.size}")
        // The list is rebuilt on each call, so earlier recipients are not kept.
        adhocContactIds.clear()
        contacts.forEach { adhocContactIds.add(it.id) }

        /*** our localUserId is always a part of every dialogue*/
        if (!adhocContactIds.contains(localUserId)) {
            localUserId?.let { adhocContactIds.add(it) }
        }

        // see if such a conversation exists
        val cxtId = messUsc.getContextIdByContacts(adhocContactIds)
        Debugger.i("MCVM", "initAdhocMessageThread cid=$cxtId")

        if (cxtId != -1L) {
            // use existing context
            Debugger.i("MCVM", "initAdhocMessageThread existing cid=$cxtId")
            setConversationThreadId(cxtId)
            setBannerState(ShowBanner.SHOW_BANNER)
            appScope.launch(dispatcher.io) {
                convThreadUsc.getConversationThread(cxtId)?.let { setUpMessageThread(it) }
            }
        } else {
            // creates new context
            val cxtId = messUsc.participantContextOrNull(contacts.toTypedArray()) ?: -1L
            Debugger.i("MCVM", "initAdhocMessageThread new cid=$cxtId")

            if (cxtId != -1L) {
                Debugger.i(
                    "MCVM",
                    "initAdhocMessageThread : created a new contacts cxtId "
                )
                setConversationThreadId(cxtId)
                setBannerState(HideBanner.HIDE_BANNER)
            }
        }
    }

    /*** Active message conversation threads : conversationThreadId & first unopened messageId is used load
     * the most user relevant  unopened messages.
     */
    fun setUpMessageThread(messThread: ConversationThread) {
        val message = messThread.message
        // The thread id always comes from the message's context info.
        setConversationThreadId((message.cxtInfo?.lastUpdated ?: -1L))
        val firstId = messThread.firstMessIdInCov
        Debugger.i("MCVM", " setUpMessageThread : firstMessId is = $firstId ")
        firstMessId = firstId
        Debugger.i(
            "MCVM",
            " conversationParams : decompose thread is " + DebugLog.beSensitive(messThread.toString())
        )
        val pgSize = pageParams.pageSize
        val maxSize = pageParams.maxPageSize
        Debugger.i("MCVM", " conversationParams :  pageSize = $pgSize maxPageSize = $maxSize")
        val cxtId = (message.cxtInfo?.lastUpdated ?: -1L)
        // Chooses the start position of the first window. For example, a thread of 100 messages
        // with 10 unopened, a page size of 20 and a pad of 5 starts at 100 - 10 - 5 = 85. Unopened
        // messages take priority over the last seen position. Each start is clamped so it is never
        // below 0.
        conversationParams =
            if (messThread.unOpenedCount > 0 && messThread.threadSize > pgSize) {
                ConversationParams(
                    (messThread.threadSize - messThread.unOpenedCount - uiTunable.unusedPad).coerceAtLeast(0),
                    messThread.threadSize,
                    cxtId,
                    messThread.firstMessIdInCov
                )
            } else if (messThread.lastSeenMessPos != -1 && messThread.lastSeenMessPos > pgSize) {
                Debugger.i("MCVM", "conversationParams : last seen mess pos Case A")
                ConversationParams(
                    (messThread.lastSeenMessPos - uiTunable.unusedPad).coerceAtLeast(0),
                    messThread.threadSize,
                    cxtId,
                    messThread.firstMessIdInCov
                )
            } else {
                Debugger.i("MCVM", "conversationParams :  free fall for all  ")
                // Short or fully read threads load from position 0.
                ConversationParams(
                    0, messThread.threadSize, cxtId,
                    messThread.firstMessIdInCov
                )
            }
        getThreadConversation(conversationParams)
    }

    /**checks if the there are more messages to load in the first case scenario */

    fun checkIfFirstMessageIsDisplayed(lastMess: Long) {
        Debugger.i(
            "MCVM",
            "checkIfFirstMessageIsDisplayed : firstMessId is = ${conversationParams.firstThreadMid} messId = $lastMess"
        )

        when {
            // Older messages load only when the given id is not the thread's mendId.
            conversationParams.firstThreadMid != lastMess -> {
                Debugger.i("MCVM", "checkIfFirstMessageIsDisplayed  pull first mess")
                appScope.launch {
                    loadPreviousMessages()
                }
            }
        }
    }


    /*** Utility functions */

    /***  clean up ViewModel */
    override fun onCleared() {
        Debugger.i("MCVM", "onCleared this=$this")
    }


    fun processMessageEvent(event: String?, messages: ArrayList<TemporaryImageMessage>?) {
        appScope.launch(dispatcher.main) {
            // A null list sends a null image list, while an empty list sends an empty result
            // without calling the image helper.
            val images = messages?.let { processRemainingImages(it) }
            messRepo.sendMessageEvent(event, images)
        }
    }

    private fun getThreadConversation(updateSelected: ConversationParams) {
        Debugger.i("MCVM", " getThreadConversation : conv params $updateSelected ")
        appScope.launch(dispatcher.main) {
            // The repository loads the first page and emits the thread's state itself.
            messRepo.loadInitialThreadConv(updateSelected)
        }
    }

    suspend fun loadPreviousMessages() {
        withContext(dispatcher.io) {
            // Uses the params from the last setUpMessageThread call, or the -1 defaults if none
            // has run.
            messRepo.loadPrevMessages(PrevMessageLoad(conversationParams.threadId, conversationParams.firstThreadMid, conversationParams.startPos))
        }
    }

    suspend fun loadMoreMessages(itemId: ChatMessage?, endOfList: Boolean) {
        withContext(dispatcher.io) {
            messRepo.loadMoreMessages()
        }
    }

    suspend fun isRemoteThreadCxt(messageSenders: Array<UiMessageReceiver>?): RemoteContextThread =
        withContext(dispatcher.io) {
            messContactUsc.isRemoteThreadCXT(messageSenders)
        }

    suspend fun getActiveExportContext(): ExportThread = withContext(dispatcher.io) {
        messRepo.getExportContext(conversationThreadId)
    }

    private suspend fun processRemainingImages(
        messageEditors:  ArrayList<TemporaryImageMessage>
    ): ArrayList<TemporaryGroupImageMessage?> {
        val emptyList = ArrayList<TemporaryGroupImageMessage?>()
        if (messageEditors.isEmpty()) {
            return emptyList
        }
        Debugger.i("MCVM", "processRemainingImages : processing the remaining images")
        return ArrayList<TemporaryGroupImageMessage?>(sendImageHelperImpl.processMultipleImages(messageEditors))
    }

    suspend fun saveLastSeenMessage(chatMessage: ChatMessage?) {
        withContext(dispatcher.io) {
            convThreadUsc.saveLastSeenMessage(chatMessage)
        }
    }

    /** Sends the typed text with the picked images (null: none) to the open conversation. */
    fun sendMessage(text: String, imageUris: List<Uri>?) {
        Debugger.i("MCVM", "sendMessage images=${imageUris?.size ?: 0}")
        processMessageEvent(text, imageUris?.let { ArrayList(it) })
    }

    /** Leaves the open conversation: the thread is reset, its shown messages and the repository's cleared. */
    fun clearMessageList() {
        resetMessageThread()
        (messRepo as MessageRepo).cleanUpMessageThread()
    }

    /** Marks every message of the conversation with this context read. */
    suspend fun markRead(contextInfo: ChannelInfo) {
        withContext(dispatcher.io) {
            messUsc.markAllAsRead(contextInfo.lastUpdated)
        }
    }

    /** Asks the compose screen to show the jump icon and scroll to the newest message. */
    val jumpToBottom: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /** Keeps the message the user had started in this conversation (null: none). */
    fun emitUnOpenedMessages(text: String?) {
        Debugger.i("MCVM", "emitUnOpenedMessages pending=${text != null}")
        pendingText = text
    }

    /**
     * The opened conversation's thread: its oldest exportable message sets the export date (null:
     * the screen left the conversation, no date).
     */
    fun setConversationInfo(info: ConversationThread?) {
        setMinimumExportDate(info?.minExportDate)
    }

    /** Loads the messages of an existing conversation the user opened. */
    fun loadContext(model: MessagingContextData) {
        Debugger.i("MCVM", "loadContext cid=${model.thread.contextInfo.cid} total=${model.total} new=${model.newCount}")
        setUpMessageThread(model.info)
    }

    /** Opens the conversation with these contacts; entries that are not contacts are skipped. */
    fun loadContacts(contacts: List<*>) {
        initAdhocMessageThread(ArrayList(contacts.filterIsInstance<ContactList.Entry>()))
    }

    /**
     * The list reached its first shown message ([firstShown]): the messages before it in the
     * thread are loaded.
     */
    /** Maps the compose screen's receivers and participants to contacts (the contacts use case). */
    val contactMapper: app.messaging.ResolverContract get() = messContactUsc

    fun loadEarlierMessages(firstShown: Any?) {
        Debugger.i("MCVM", "loadEarlierMessages first=${firstShown != null}")
        appScope.launch {
            loadPreviousMessages()
        }
    }
}
