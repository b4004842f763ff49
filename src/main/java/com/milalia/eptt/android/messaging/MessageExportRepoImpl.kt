/*
 * Builds a chat export for one conversation thread by passing export events through a single
 * consumer coroutine. A caller loads the thread's messages for a date range. That load replaces
 * the message buffer, then either asks the message use case to fetch missing content or turns the
 * buffer into CSV rows and image entries. Updated messages are queued and later folded into the
 * buffer before the rows are prepared again. Results leave on replaying shared flows: first the
 * zip name with its rows, then a ChatExport holding the images. A clean-up event clears the
 * buffers and the name, and because it goes through the same queue it runs after earlier events.
 */
package com.milalia.eptt.android.messaging

import dispatch.CoroutineDispatchers
import com.milalia.eptt.core.common.MessageMetaData
import com.milalia.eptt.jcommon.Debugger
import app.messaging.AddExportMessages
import app.messaging.AddUpDateMessageToQueue
import app.messaging.ChatExport
import app.messaging.ChatMessageExport
import app.messaging.ChatImageExport
import com.milalia.eptt.android.common.MessageDetails
import com.milalia.eptt.android.service.MessageCache
import util.DateUtil
import messaging.ExportRepository
import app.messaging.CleanUpExportResources
import app.messaging.EmitExportTextMessages
import app.messaging.ExportEvent
import app.messaging.ExportState
import app.messaging.ExportThread
import app.messaging.GetIncompleteMessages
import com.milalia.eptt.android.service.ServiceCallback
import app.messaging.UpDateMessagesInQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.milalia.eptt.android.tunables.UiTunables
import com.milalia.eptt.android.domain.ContactListUseCase
import app.network.Marker as ConvThreadUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import app.network.MessageUseCase
import java.util.Date

/**
 * The class is its own CoroutineScope, so every launch here runs in ctx, which is a SupervisorJob
 * on the IO dispatcher; a failed child coroutine does not cancel the others.
 */
internal class MessageExportRepoImpl(// Dependencies
    serviceApi: MessageEventRouter,
    dispatcher: CoroutineDispatchers,
    messUsc: MessageUseCase,
    convThreadUsc: ConvThreadUseCase,
    uiTunable: UiTunables,
    groupUsc: GroupListUseCase,
    contactListUsc: ContactListUseCase
) : CoroutineScope, ExportCleanable, ExportRepository {
    val dispatchers: CoroutineDispatchers = dispatcher
    val messageUseCase: MessageUseCase = messUsc
    val convThreadUseCase: ConvThreadUseCase = convThreadUsc
    val tunables: UiTunables = uiTunable
    val groupListUseCase: GroupListUseCase = groupUsc
    val contactListUseCase: ContactListUseCase = contactListUsc

    /**
     * Reads ctx, which is declared above the init block and so is already set when init launches
     * the event consumer.
     */
    override val coroutineContext: CoroutineContext
        get() = ctx

    var exportInProgress = false
    var pendingCount: Int = 0
    /**
     * Created by the coroutine launched in init; until then it is null, and sendExportEvent's safe
     * call sends nothing.
     */
    var eventChannel: Channel<ExportEvent>? = null
    var exportDone = false
    var startDate: Date? = null
    var endDate: Date? = null

    // Coroutine job
    val ctx: CoroutineContext = SupervisorJob() + Dispatchers.IO
    // Common flows & contents
    val eventFlow =
        MutableSharedFlow<ExportEvent>(replay = 1)
    val eventFlowWrapper = eventFlow.asSharedFlow()
    /**
     * These flows use replay = 1, so a collector that subscribes after an emit still receives the
     * latest value.
     */
    val stateFlow =
        MutableSharedFlow<ExportState>(replay = 1)
    val stateFlowWrapper = stateFlow.asSharedFlow()

    val completeFlow =
        MutableSharedFlow<ChatExport>(replay = 1)
    val completeFlowWrapper = completeFlow.asSharedFlow()

    /**
     * One instance is kept for the repository's life; loadMessagesForExport copies a thread's
     * fields into it instead of replacing it, since the property is a val.
     */
    val exportThread = ExportThread(-1L, 0, 0)
    /**
     * The current export's messages: each AddExportMessages event replaces them whole,
     * processUpdateQueue patches them, and prepareMessagesForExport reads them.
     */
    val messageBuffer: ArrayList<MessageMetaData> = arrayListOf()

    // Maintain queue for messages during export
    val pendingIds: LinkedHashSet<String> = linkedSetOf()
    /**
     * FIFO of updated messages, filled by addUpDatedMessToQueue and drained only when an
     * UpDateMessagesInQueue event is handled.
     */
    val updateQueue: ArrayDeque<MessageMetaData> = ArrayDeque()

    // Export content tracking
    val exportImages: LinkedHashSet<ChatImageExport> = linkedSetOf()
    val pendingCsvFiles: LinkedHashSet<String> = linkedSetOf()
    /**
     * The name the rows and images are exported under; set in prepareMessagesForExport and reset
     * to empty by clean-up.
     */
    var zipFileName = ""

    /**
     * Registers this instance with the router while the constructor is still running. Creating the
     * channel and starting the consumer in the same launched coroutine ensures processExportEvents
     * sees the channel just assigned.
     */
    init {
        Debugger.i(TAG, "init called in message export repo")
        serviceApi.registerMessExportListener(this)
        // Set up export event channel and start consuming it
        launch {
            eventChannel = Channel(Channel.UNLIMITED)
            processExportEvents()
        }
    }

    /**
     * Non-suspending entry behind cleanUp; clean-up is queued as an event, so it runs after any
     * event already waiting in the channel, not at once.
     */
    fun cleanUpExport() {
        Debugger.i(TAG, "cleanUpExport")
        launch {
            sendExportEvent(CleanUpExportResources.INSTANCE)
        }
    }

    /**
     * Emits the same kind of ChatExport as an EmitExportTextMessages event, but directly from the
     * caller's coroutine instead of through the event queue.
     */
    suspend fun emitExportImagesAndCsvToZip() {
        withContext(dispatchers.io) {
            emitExportComplete()
        }
    }

    // Internal Helper
    suspend fun emitExportState(
        state: ExportState,
    ) {
        Debugger.i(TAG, "emitExportState state=$state")
        stateFlow.emit(state)
    }

    /**
     * toList takes a snapshot of exportImages, so a later clean-up does not empty an export that
     * was already emitted.
     */
    suspend fun emitExportComplete() {
        Debugger.i(TAG, "exportComplete addCsvFile=true")
        completeFlow.emit(
            ChatExport(
                exportImages.toList(),
                true,
                zipFileName
            )
        )
    }

    suspend fun loadMessagesForExport(exportThread: ExportThread, startDate: Date?, endDate: Date?) {
        // The export's thread and dates: its messages' updates are matched against it, a new message loads it again.
        this.exportThread.cxtThreadId = exportThread.cxtThreadId
        // After copying into the kept exportThread, the query runs on the IO dispatcher. Its
        // result is sent through the channel, so only the consumer coroutine replaces the buffer.
        this.exportThread.initialThreadSize = exportThread.initialThreadSize
        this.exportThread.exportStartPos = exportThread.exportStartPos
        this.startDate = startDate
        this.endDate = endDate
        withContext(dispatchers.io) {
            val messages = messageUseCase.getMessagesForExport(exportThread, startDate, endDate)
            sendExportEvent(AddExportMessages(messages))
        }
    }

    /**
     * Applies queued updates in arrival order, each replacing the first buffered message with the
     * same mid; updates for mids not in the buffer are dropped. Example: buffer [a1, b1] with
     * queue [b2, c1, b3] leaves buffer [a1, b3] and an empty queue.
     */
    suspend fun processUpdateQueue() {
        withContext(dispatchers.io) {
            // Replace buffered messages with their queued updates
            while (updateQueue.isNotEmpty()) {
                val message = updateQueue.removeFirst()
                val index = messageBuffer.indexOfFirst { it.mid == message.mid }
                if (index >= 0) {
                    messageBuffer[index] = message
                }
            }
        }
        Debugger.v(TAG, "processUpdateQueue update done")
    }

    /**
     * The channel is unlimited, so send does not suspend, which lets the consumer queue
     * GetIncompleteMessages itself without waiting on its own loop. Any exception from send is
     * logged and the event is not delivered.
     */
    suspend fun sendExportEvent(event: ExportEvent) {
        Debugger.i(TAG, "sendExportEvent")
        try {
            eventChannel?.send(event)
        } catch (e: Exception) {
            Debugger.e(TAG, "Exception in sendExportEvent=${e.message}")
        }
    }

    /**
     * Sole consumer of the channel: events are handled one at a time, in the order sent. Each
     * handler, including its IO work, finishes before the next event is taken.
     */
    suspend fun processExportEvents() {
        Debugger.i(TAG, "processExportEvents")
        val channel = eventChannel
        if (channel == null) {
            Debugger.w(TAG, "processExportEvents " +
                    "message channel ain't initialized")
            return
        }
        for (element in channel) {
            when (element) {
                is AddExportMessages -> {
                    Debugger.i(TAG, "processExportEvents adding messages AddExportMessages")
                    // Replacing instead of appending means a second load drops the first load's
                    // messages.
                    messageBuffer.clear()
                    messageBuffer.addAll(
                        element.messages
                    )
                    // Queued rather than called directly, so events already waiting in the channel
                    // are handled first.
                    sendExportEvent(GetIncompleteMessages.INSTANCE)
                }

                is GetIncompleteMessages -> {
                    Debugger.i(TAG, "processExportEvents GetIncompleteMessages")
                    // Fetch missing content first, otherwise export what is buffered
                    when (getEmptyContentMessages(messageBuffer)) {
                        MessageContentState.LOAD_EXP_MESSAGES -> {
                            Debugger.i(TAG, "processExportEvents GetIncompleteMessages " +
                                    "missing content")
                            fetchMissingContent()
                        }

                        MessageContentState.PREPARE_EXP_MESSAGES -> {
                            Debugger.i(
                                TAG, "processExportEvents GetIncompleteMessages " +
                                        "complete content"
                            )
                            prepareMessagesForExport(
                                messages = messageBuffer,
                            )
                        }
                    }
                }

                is AddUpDateMessageToQueue -> {
                    Debugger.i(TAG, "processExportEvents AddUpDateMessageToQueue")
                    // Only queues the message; the buffer changes when UpDateMessagesInQueue
                    // arrives.
                    addUpDatedMessToQueue(element.message)
                }

                is UpDateMessagesInQueue -> {
                    Debugger.i(TAG, "processExportEvents UpDateMessagesInQueue")
                    // Folds the queued updates in before preparing, so the rows use the newest
                    // queued version of each buffered message.
                    processUpdateQueue()
                    prepareMessagesForExport(
                        messages = messageBuffer,
                    )
                }

                is EmitExportTextMessages -> {
                    Debugger.i(TAG, "processExportEvents EmitExportMessages")
                    emitTextMessagesToCsv()
                }

                is CleanUpExportResources -> {
                    Debugger.i(TAG, "processExportEvents CleanUpExportResources")
                    cleanUpExportRepo()
                }
                else -> {}
            }
        }
    }

    /**
     * The message use case decides from the buffer whether content must be fetched first or the
     * export can go ahead.
     */
    private suspend fun getEmptyContentMessages(messages: ArrayList<MessageMetaData>): MessageContentState =
        withContext(dispatchers.io) {
            messageUseCase.getEmptyContentMessages(messages)
        }

    /**
     * The messages with their content become the CSV rows (date, sender, image file, text) and the images (named
     * after their mid), under the thread's name: a group's name, ADHOC for contacts.
     */
    private suspend fun prepareMessagesForExport(messages: ArrayList<MessageMetaData>) {
        withContext(dispatchers.io) {
            val ready = messageUseCase.prepareMessagesForExport(messages)
            // Clears the mids that fetchMissingContent recorded, since the buffer is now being
            // exported.
            pendingIds.clear()
            // A missing store, database or context info gives 0. Example: gid 5 with a group entry
            // named Team gives Team, gid 5 with no entry gives Unknown, and gid 0 gives ADHOC.
            val gid = app.messagedb.MessageThreadStore.boundCache()?.database?.getMessageContextInfo(exportThread.cxtThreadId)?.currentChannel ?: 0
            zipFileName = if (gid > 0) groupListUseCase.getGroupEntry(gid)?.name ?: "Unknown" else "ADHOC"
            // Only a MessageDetails with a subtitle yields an image, named after its mid plus .jpg
            // and added to exportImages; other rows get an empty image name, and rows without a
            // label get empty text.
            val rows = ready.map { message ->
                val image = (message as? MessageDetails)?.subtitle?.let { ChatImageExport("${message.mid}.jpg", it) }
                image?.let { exportImages.add(it) }
                // Sender name order: the receiver entry whose uid matches the sender, then the
                // contact list, then the uid itself as text.
                val sender = message.receivers?.firstOrNull { it.uid == message.sender.uid }?.username
                    ?: contactListUseCase.getContactEntry(message.sender.uid)?.username ?: message.sender.uid.toString()
                ChatMessageExport(DateUtil.format(message.timestamp, "yyyy-MM-dd HH:mm:ss"), sender, image?.imageName ?: "",
                    (message as? MessageDetails)?.label ?: "")
            }
            // Rows are emitted as one pair, name first; the replay lets a later collector still
            // receive them.
            exportMessagesFlow.emit(zipFileName to rows)
        }
    }

    private suspend fun fetchMissingContent() {
        withContext(dispatchers.io) {
            // The mids whose content is asked for: the update of the last one prepares the export.
            messageBuffer.filter { it is MessageDetails && MessageCache.needsFetch(it) }.forEach { pendingIds.add(it.mid.toString()) }
            // pendingIds is filled before the fetch request, and only with MessageDetails that
            // MessageCache.needsFetch accepts; being a set, it keeps each mid once, in insertion
            // order.
            messageUseCase.fetchMissingContent(messageBuffer)
        }
    }

    private fun emitTextMessagesToCsv() {
        Debugger.i(TAG, "emitTextMessagesToCsv emitting text messages to CSV")
        // Built before launching, so the export holds the images and name as they are when the
        // event is handled. The emit runs in its own coroutine and does not hold up the consumer
        // loop.
        val export = ChatExport(exportImages.toList(), true, zipFileName)
        launch {
            withContext(dispatchers.io) {
                completeFlow.emit(export)
            }
        }
    }

    /**
     * Resets the buffers and the name but not exportThread or the dates, which the next load
     * overwrites; the flows' replayed values stay as they are.
     */
    private suspend fun cleanUpExportRepo() {
        Debugger.i(TAG, "cleanUpExportRepo")
        withContext(dispatchers.io) {
            messageBuffer.clear()
            updateQueue.clear()
            pendingIds.clear()
            exportImages.clear()
            pendingCsvFiles.clear()
            zipFileName = ""
        }
    }

    // ExportRepository and ExportCleanable, as the export view model and screens use them
    override val exportStateFlow: MutableSharedFlow<ExportState>
        get() = stateFlow

    /**
     * These getters return the mutable flows themselves, so callers can emit on them as well as
     * collect.
     */
    override val exportImagesFlow: MutableSharedFlow<ChatExport>
        get() = completeFlow

    /**
     * Carries the zip name with its CSV rows from prepareMessagesForExport.
     */
    override val exportMessagesFlow =
        MutableSharedFlow<Pair<String, List<ChatMessageExport>>>(replay = 1)

    /**
     * The interface members delegate to the methods above.
     */
    override suspend fun loadExportMessages(exportThread: ExportThread, startDate: Date?, endDate: Date?) =
        loadMessagesForExport(exportThread, startDate, endDate)

    override suspend fun emitImagesAndAddCsvToZip() = emitExportImagesAndCsvToZip()

    override fun cleanUp() = cleanUpExport()

    /**
     * Appends at the tail, so processUpdateQueue applies updates in the order they were added.
     */
    fun addUpDatedMessToQueue(message: MessageMetaData) {
        Debugger.v(TAG, "addUpDatedMessToQueue messId=${message.mid}")
        updateQueue.addLast(message)
    }
}

/**
 * Log tag for every Debugger call in this file.
 */
private const val TAG = "MESSEXPREPO"
