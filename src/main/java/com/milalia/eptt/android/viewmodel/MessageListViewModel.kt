/*
 * Keeps a cached list of message threads in step with the messaging core and exposes it as
 * LiveData for a thread list screen. Core data enters through emitMessageMetaData, is merged into
 * the messages cache by context, and postMessageListUpdate maps the cache to summaries, sorts them
 * by mid and posts them. Changes reach postMessageListUpdate either directly or through an actor
 * channel, where every event causes the same repost. Construction calls onStart, which builds the
 * actor and starts three listener coroutines, and onCleared cancels them with every other
 * coroutine. The messages cache is shared across threads, and most reads and writes of it hold its
 * monitor.
 */
package com.milalia.eptt.android.viewmodel

import app.events.MessageDeliveryStatusUpdateEvent as DeliveryStatusUpdate
import app.messaging.CanSendToGroupChecker as GroupMessageBlockedChecker
import app.messaging.MessageListEvent
import app.messaging.ChatMessageMetaData as MessageThreadItem
import app.messaging.MessageListUpdate as RefreshListEvent

import app.events.ListDataEvent as ListData
import app.events.MessageManagerAvailableEvent as MessageManagerAvailable
import app.events.SessionStateEvent as RegistrationEvent

import usecase.ConversationThreadUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import app.network.MessageUseCase

import dispatch.CoroutineDispatchers as DispatcherProvider
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener
import app.snackbar.SingleLiveEvent
import util.runAsync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.milalia.eptt.android.common.MessageDetails as ContextThreadMessage
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger

import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageListViewModel(
    private val messUseCase: MessageUseCase,
    private val dispatcher: DispatcherProvider,
    private val eschatEventListener: ESChatEventListener,
    private val messageManagerEventListener: MessageManagerEventListener,
    private val convThreadUsc: ConversationThreadUseCase,
    private val grpListUseCase: GroupListUseCase,
    private val grpMessBlocked: GroupMessageBlockedChecker,
) : ViewModel(), CoroutineScope {
    /**
     * The channel that turns list events into reposts; null until onStart runs and replaced by
     * onStart once closed.
     */
    private var conversationListActor: SendChannel<MessageListEvent>? = null
    /**
     * Backing value of messageMetaData, always written with postValue so any thread may update it.
     */
    private val messageListLiveData = MutableLiveData<List<MessageThreadItem>>()
    /**
     * Empty-state flag: set to whether the cache is empty after a delete and to false once the
     * core returns threads.
     */
    private val singleLiveEvent = SingleLiveEvent<Boolean>()
    /**
     * Cached thread messages from the core, at most one per context when added through
     * updateContextThreadMessage; code that searches and then changes it locks on the list itself.
     */
    internal val messages = arrayListOf<ContextThreadMessage>()
    /**
     * Guards setUpMessageListeners so repeated onStart calls do not start a second set of
     * collectors.
     */
    private var listenersRegistered = false
    /**
     * The three collector jobs started on registration, kept so unregistering can cancel exactly
     * them.
     */
    private val listenerJobs = hashSetOf<Job>()
    // Cached group context ids, keyed by group id
    private val groupContextIds = ConcurrentHashMap<Int, Long>()

    /**
     * One SupervisorJob is the parent of every coroutine launched here, so cancel() in onCleared
     * stops them all. Set before init, whose onStart reads it.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher.io

    /**
     * Runs after every field above is initialised, since property initialisers and init blocks
     * execute in declaration order.
     */
    init {
        onStart()
    }

    /** The message threads of the list, newest first; the first read loads them from the core. */
    val messageMetaData: LiveData<List<MessageThreadItem>> by lazy {
        // Launched asynchronously, so the first observer first sees no value and then the core
        // data once it is posted.
        initializeMessageList()
        messageListLiveData
    }

    val messageUseCase: MessageUseCase
        get() = messUseCase

    /**
     * Fire and forget; the core marks the context read on the IO dispatcher and the list is not
     * reposted here.
     */
    fun markAsRead(contextId: Long) = markAllContextMessAsRead(contextId)

    /**
     * Only the arrival of the event matters: the actor ignores its contents and reposts the whole
     * cache.
     */
    suspend fun onMessageListUpdate(event: MessageListEvent) = sendMessListEvent(event)

    /** Pulls the threads from the core again. */
    suspend fun refreshMessages() = emitMessageMetaData(false)

    suspend fun deleteMessage(message: MessageThreadItem) = deleteMessageThread(message)

    /** Closes the list actor; onStart builds a new one. */
    fun closeActor() {
        // Later sends are dropped with a log line until onStart runs again.
        conversationListActor?.close()
    }

    /** Empties the shown list and the cached threads. */
    fun resetState() {
        // The list on screen empties at once, while the cache is cleared later on IO, so a repost
        // in between can still show the old threads.
        resetMessLiveData()
        launch { resetMessageListVm() }
    }

    /**
     * The matching cached message is changed in place; no repost is made, so the shown list picks
     * up the new counts on the next postMessageListUpdate.
     */
    suspend fun updateMessageDeliveryStatus(it: DeliveryStatusUpdate) {
        synchronized(messages) {
            val mess = messages.firstOrNull { msg -> msg.mid == it.mid }
            if (mess != null) {
                val index = messages.indexOf(mess)
                with(mess) {
                    this.total = it.total
                    this.received = it.received
                    this.opened = it.opened
                }
                if (index >= 0) {
                    Debugger.i(TAG, "updateMessageDeliveryStatus update index=$index")
                    messages[index] = mess
                }
            } else  Debugger.w(TAG, "updateMessageDeliveryStatus skip mid=${it.mid}")
        }
    }

    suspend fun onContextDeleted(
        contextId: Long
    ) {
        // Threads are matched by channelInfo.lastUpdated, the same key used to merge threads from
        // the core.
        Debugger.i(TAG, "contextDeleted: contextId=$contextId")
        synchronized(messages) {
            val msgThread =  messages.firstOrNull {
                it.channelInfo.lastUpdated == contextId
            }
            // Only the first match is removed, and the refresh below is queued even if nothing
            // matched.
            if (msgThread != null && messages.remove(msgThread)) {
                Debugger.i(TAG, "contextDeleted: contextId=$contextId thread was deleted")
            }
        }
        sendMessListEvent(RefreshListEvent(false))
    }

    fun deleteAllMessageThreads() {
        Debugger.i(TAG, "Deleting all messages in VM")
        // Only the core data is deleted; the cache and the shown list stay as they are until the
        // next pull or reset.
        launch {
            messUseCase.deleteAllMessageThreads()
        }
    }

    suspend fun deleteMessageThread(item: MessageThreadItem) {
        Debugger.i(TAG, "deleteMessage : deleting  message ${item.mid} ")
        // Core data is deleted before the cached thread is removed, then a refresh is queued and
        // the empty-state flag is set on the main dispatcher.
        // A row without context info has no thread to delete.
        val cxtId = item.cxtInfo?.lastUpdated ?: -1L
        messUseCase.deleteMessageThread(cxtId)
        convThreadUsc.deleteContextThread(cxtId)
        synchronized(messages) {
            val mess = messages.firstOrNull {
                it.mid == item.mid
            }
            if (mess != null) {
                val index = messages.indexOf(mess)
                // After a delete, the group's cached context id is dropped too; only non-negative
                // group ids are removed from the map.
                if (index >=0 && index < messages.size)
                    messages.remove(mess)
                val grpId = grpMessBlocked.getGroupId(item)
                Debugger.i(TAG, "deleteCachedGroupCxtId grpId=$grpId")
                if (groupContextIds.containsKey(grpId) && grpId > -1)
                    groupContextIds.remove(grpId)
            } else Debugger.i(TAG, "purgeContextThreadMessage null mess")
        }
        sendMessListEvent(RefreshListEvent(false))
        withContext(dispatcher.main) {
            // Read after the refresh was queued, so it reflects the cache after the removal.
            singleLiveEvent.value = messages.isEmpty()
        }
    }

    suspend fun emitMessageMetaData(hasMore: Boolean) {
        Debugger.i(TAG, "emitMessageMetaData pulling data from core hasMore=$hasMore")

        // if there are messages for Contexts available pull from the core
        val coreMessageMetaData = messUseCase.emitMessageMetaData()
        if (coreMessageMetaData.isNotEmpty()) {
            Debugger.i(TAG, "emitMessageMetaData we got data from the core")

            // Each core item either replaces the cached thread with the same context or is
            // appended, so repeated pulls do not duplicate threads.
            coreMessageMetaData.forEach { this.updateContextThreadMessage(it) }
            runAsync { postMessageListUpdate() }
            // Hide the empty message banner
            withContext(dispatcher.main) {
                singleLiveEvent.value = false
            }
            postMessageListUpdate()
        } else {
            // An empty core result only empties the shown list; the cached messages are kept.
            Debugger.i(TAG, "emitMessageMetaData message meta emitted is null")
            resetMessLiveData()
        }
    }

    /**
     * Switches to IO so callers on the main thread can await the count without blocking it.
     */
    suspend fun getContextThreadsUnreadCount() = withContext(dispatcher.io) {
        messUseCase.getUnreadCountForCxtThreads()
    }

    override fun onCleared() {
        Debugger.i(TAG, " onCleared : message list VM has been cleared")
        resetMessLiveData()
        // Cancels the listener jobs first, then the whole SupervisorJob, which also ends the
        // actor.
        setUpMessageListeners(register = false)
        coroutineContext.cancel()
        super.onCleared()
    }

    fun initializeMessageList() {
        Debugger.i(TAG, "initializeMessageList pull data from core")
        launch {
            // The launch returns at once; callers do not wait for the core pull.
            emitMessageMetaData(false)
        }
    }

    fun markAllAsRead() {
        launch {
            messUseCase.markAllAsRead()
        }
    }

    fun markAllContextMessAsRead(contextId: Long) {
        launch {
            messUseCase.markAllAsRead(contextId)
        }
    }

    fun onESChatEvent(event: ESChatEvent) {
        // A session state event with state 14 only empties the shown list; the cache is left
        // intact.
        if (event is RegistrationEvent && event.state == 14) {
            Debugger.i(TAG, "deregistering, clear message list")
            resetMessLiveData()
        } else if (event is MessageManagerAvailable) {
            Debugger.i(TAG, "onESChatEvent MessageManagerAvailable is available")
            // initializeMessageList launches its own coroutine, so this outer launch only adds a
            // hop.
            launch { initializeMessageList() }
        } else if (event is ListData) {
            Debugger.i(TAG, "onESChatEvent ListData")
            if (event.list is GroupList) {
                // A new group list leaves the cache unchanged and only rebuilds the summaries from
                // it.
                runAsync { postMessageListUpdate() }
            }
        }
    }

    fun onStart() {
        Debugger.i(TAG, "onStart")
        val actor = conversationListActor
        // Builds a fresh actor only when none exists or the last one was closed, so calling
        // onStart again keeps an open channel.
        if (actor == null || actor.isClosedForSend) {
            Debugger.i(TAG, "initCoverListActor messListActor=$conversationListActor")
            // The actor runs under the view model's SupervisorJob, so a failing listener or
            // launched call does not close the channel that drives list refreshes.
            val scope = CoroutineScope(coroutineContext)
            // The actor uses the default capacity of zero, so each send suspends until this loop
            // takes the event.
            conversationListActor = scope.actor<MessageListEvent>(scope.coroutineContext) {
                for (event in channel) {
                    postMessageListUpdate()
                }
            }
        }
        // Registration is skipped when listenersRegistered is already true.
        setUpMessageListeners(register = true)
    }

    fun postMessageListUpdate() {
        synchronized(messages) {
            // Messages for which toMessageSummary returns null are left out. Sorting is by mid,
            // descending: mids 3, 7 and 5 are posted as 7, 5, 3.
            val items = messages.mapNotNull { messUseCase.toMessageSummary(it) }
            messageListLiveData.postValue(items.sortedWith(compareByDescending<MessageThreadItem> { it.mid }))
        }
    }

    suspend fun resetMessageListVm() {
        withContext(dispatcher.io) {
            // Only the cache is cleared; nothing is posted, so callers that also want the screen
            // emptied call resetMessLiveData as resetState does.
            messages.clear()
        }
    }

    private fun resetMessLiveData() {
        Debugger.i(TAG, "resetMessLiveData : resetting messListVm")
        messageListLiveData.postValue(emptyList<MessageThreadItem>())
    }

    private suspend fun sendMessListEvent(event: MessageListEvent) {
        Debugger.i(TAG, "sendMessListEvent")
        // With no actor yet the event is dropped without a log line.
        conversationListActor?.let {
            if (it.isClosedForSend) Debugger.i(TAG, "sendMessListEvent closed for send")
            else try {
                it.send(event)
            } catch (e: ClosedSendChannelException) {
                Debugger.w(TAG, "Skip sendMessListEvent $e")
                Debugger.s(TAG, "Skip sendMessListEvent event=$event")
            }
        }
    }

    private fun setUpMessageListeners(register: Boolean = true) {
        Debugger.i(TAG, "setUpMessageListeners : register listeners =$register")
        if (register && !listenersRegistered) {
            launch {
                // Each collector runs under the view model's scope and is cancelled through
                // listenerJobs when listeners are unregistered.
                eschatEventListener.events.collect { onESChatEvent(it) }
            }.let { listenerJobs.add(it) }
            launch {
                // A message manager event (new messages, updates, deliveries) pulls the threads from the core again.
                messageManagerEventListener.eventFlow.collect { emitMessageMetaData(false) }
            }.let { listenerJobs.add(it) }
            launch {
                // consumeEach cancels the group list channel when this job ends, so later
                // registrations depend on that channel accepting a new consumer.
                grpListUseCase.groupListUpdates.consumeEach { postMessageListUpdate() }
            }.let { listenerJobs.add(it) }
            listenersRegistered = true
        } else if (!register && listenersRegistered) {
            Debugger.i(TAG, "unregister ")
            listenerJobs.forEach { it.cancel() }
            listenerJobs.clear()
            listenersRegistered = false
        }
    }

    fun updateContextThreadMessage(message: ContextThreadMessage) {
        Debugger.i(TAG, "updateContextThreadMessage update cxt thread")
        // The any() check and the lookup both run under the messages lock.
        synchronized(messages) {
        if (messages.isNotEmpty()) {
            // Contexts are matched by channelInfo.lastUpdated: with cached threads for 10 and 20,
            // a message for 20 replaces the second entry in place and a message for 30 is
            // appended.
            if (messages.any { it.channelInfo?.lastUpdated == message.channelInfo?.lastUpdated }) {
                // JVM monitors are reentrant, so taking the same lock again inside the outer block
                // does not deadlock.
                synchronized(messages) {
                    val existing = messages.firstOrNull {
                        it.channelInfo.lastUpdated == message.channelInfo.lastUpdated
                    }
                    if (existing != null) {
                        val index = messages.indexOf(existing)
                        if (index >= 0 && index < messages.size)
                            messages[index] = message
                    }
                }
                // Returning here skips the append below, keeping one entry per context.
                return
            }
        }
        messages.add(message)
        }
    }

    // Replaces a cached message only when the new one carries a label or subtitle
    suspend fun updateMessageData(message: ContextThreadMessage) {
        synchronized(messages) {
            val mess = messages.firstOrNull {
                it.mid == message.mid
            }
            // A message whose mid is not cached is only logged; this method never adds entries and
            // never reposts the list.
            if (mess != null) {
                val index = messages.indexOf(mess)
                if (message.label != null || message.subtitle != null)
                    if (index != -1) {
                        Debugger.i(TAG, "upDateMessageData update index=$index")
                        messages[index] = message
                    }
            } else Debugger.w(TAG, "updateMessageData skip mid=${message.mid}")
        }
    }

    companion object {
        private const val TAG = "MESSAGELVM"
    }
}
