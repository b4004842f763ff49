package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.asLiveData
import app.events.dispatch.ResettableViewModel
import com.milalia.eptt.android.domain.channels.ChannelListUseCase.ChannelListListener
import app.channel.control.ChannelTxListener
import chat.CallWidgetState
import chat.CallWidgetStatus
import app.chat.ChatChannelItem
import chat.EntryWidgetState
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.domain.channels.LastTalker
import com.milalia.eptt.android.model.CallWidgetBackground
import com.milalia.eptt.android.model.DwellTimer
import com.milalia.eptt.android.sdklisteners.CallEventListener
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.CallEvent
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent
import app.events.AdhocCallCanceledEvent
import app.events.CallEndedEvent2
import app.events.CallErrorEvent
import app.events.GroupCallCanceledEvent
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import app.chat.CallStatusEvent
import kotlinx.coroutines.launch
import app.calls.ui.ConnectingTitle
import app.calls.ui.LastTalkerTitle
import app.network.CallUseCase
import app.network.ConfigurationUseCase
import widget.WidgetState
import kotlin.coroutines.CoroutineContext

class CallWidgetViewModel(
    @JvmField val common: ConfigurationUseCase,
    @JvmField val callManager: CallUseCase,
    @JvmField val channels: ChannelListUseCase,
    private val eschatEventListener: ESChatEventListener,
    private val callManagerEventListener: CallManagerEventListener,
    private val callEventListener: CallEventListener,
    @JvmField val lastTalker: LastTalker,
) : ResettableViewModel(),
    CoroutineScope,
    ChannelTxListener,
    ChannelListListener {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    val txChanges = MutableSharedFlow<CallWidgetStatus>()

    val background: CallWidgetBackground
        get() = if (CallUseCase.isEmergencyCallActive()) {
            CallWidgetBackground.Emergency
        } else {
            CallWidgetBackground.Idle
        }

    @JvmField
    val widgetState = MutableStateFlow<WidgetState>(ConnectingTitle.instance)

    /** The widget's call status, as emitCallStatusEvent has the call listener publish it. */
    val callStatus: SharedFlow<CallStatusEvent> get() = callEventListener.callStatusFlow

    fun onDwellStateChanged(state: DwellTimer.State) {
        Debugger.i(TAG, "onDwellState $state")
        if (state == DwellTimer.State.DWELLING) {
            // Dwelling re-announces the last talker of the tx channel's call; nothing happens if
            // there is no channel, call or known talker.
            channels.txChannel?.call?.id?.let {
                lastTalker.handlesByKey[it]?.let { userHandle ->
                    launch {
                        callEventListener.onLastUserTalking(userHandle, it)
                    }
                }
            }
        } else {
            // Once dwelling stops, the status is reported only while no call is in state 2.
            if (!hasActiveCall()) {
                emitCallStatusEvent(c = channels.txChannel?.call, s = "dwell expired")
            }
        }
    }

    private var listenersRegistered = false
    private val registeredJobs = HashSet<Job>()

    @JvmField
    var talkerId = -1

    override fun onCleared() {
        Debugger.i(TAG, "onCleared called in CallWidgetVm")
        // Listener jobs are cancelled before the scope itself is cancelled.
        registerListeners(false)
        coroutineContext.cancel()
    }

    fun registerListeners(register: Boolean) {
        var routineItem: Job
        // The flag keeps repeated register calls from launching a second set of collectors.
        if (register && !listenersRegistered) {
            // Start listening
            routineItem = launch {
                callEventListener.handleCallEvents { event ->
                    emitCallStatusEvent(event, s = "call status")
                }
            }
            // Each collector job is kept so that unregistering can cancel all three together.
            registeredJobs.add(routineItem)

            routineItem = launch {
                eschatEventListener.handleEventChanges {
                    // Every chat event rebuilds the widget state before active calls are reported,
                    // so collectors see the new state first.
                    widgetState.value = buildWidgetState()
                    emitActiveCalls()
                }
            }
            registeredJobs.add(routineItem)

            routineItem = launch {
                callManagerEventListener.handlePendingCallRejections {
                    emitCallStatusEvent(s = "call ended")
                }
            }
            registeredJobs.add(routineItem)

            listenersRegistered = true
        } else if (!register && listenersRegistered) {
            // Stop listening
            registeredJobs.forEach {
                // The jobs are cancelled before the set is cleared and the flag reset, so
                // registering again starts from an empty set.
                it.cancel(null)
            }
            registeredJobs.clear()
            listenersRegistered = false
        }
    }

    fun setupChannelMode() {
        Debugger.i(TAG, "setupChannelMode")
        // The same listener is added to both event sources, so tx changes from either reach
        // onTxChange.
        channels.callEvents.addListener(this)
        channels.adaptedEvents.addListener(this)

        lastTalker.registerCallListeners(channels.uiTunables.enabled)
    }

    private fun buildWidgetState(): WidgetState =
        if (common.isFeatureEnabled(23)) {
            channels.txChannel?.let { entry ->
                entry.call?.let { call ->
                    // A system entry with a two-party call shows the call itself
                    if (entry.isSystemEntry() && call.participants?.size == 2) {
                        CallWidgetState(CallUseCase.getActiveCall())
                    } else {
                        // Else default to entry
                        EntryWidgetState(entry.entry)
                    }
                } ?: EntryWidgetState(entry.entry)
            } ?: EntryWidgetState(null)
        } else {
            CallWidgetState(CallUseCase.getFirstCall())
        }

    /**
     * A null call list counts as zero calls.
     */
    fun getActiveCallCount(): Int = CallUseCase.getCalls()?.size ?: 0

    /**
     * A null call list counts as no active call.
     */
    fun hasActiveCall(): Boolean = CallUseCase.getCalls()?.any { it.state == 2 } ?: false

    fun emitActiveCalls() {
        // While an active call exists (state 2), no per-call "call started" event is emitted; the
        // default call is still reported below.
        if (CallUseCase.getCallCount() > 0) {
            CallUseCase.getCalls()?.forEach { call ->
                if (!hasActiveCall()) {
                    emitCallStatusEvent(c = call, s = "call started")
                }
            }
        }
        // Then report the default call
        emitCallStatusEvent(s = "fetchActiveCalls")
    }

    override fun onTxChange(newTx: ChatChannelItem?) {
        val newTxId = newTx?.entry?.id
        val rxId = CallUseCase.getCalls()?.firstOrNull { it.isSelectedForRx() }?.groupEntry?.id
        // currentTx is used only in the log line.
        val currentTx = txChanges.asLiveData().value?.widgetState
        Debugger.i(TAG, "onTxChange: tx=$newTxId,rx=$rxId,widgetTx=$currentTx")
        launch {
            widgetState.value = buildWidgetState()
        }
    }

    // ChannelListUseCase reports transmit changes through ChannelListListener.onTxChange; the
    // ChannelTxListener callback takes the same path.
    override fun onTxChanged(item: ChatChannelItem?) = onTxChange(item)

    @JvmOverloads
    fun emitCallStatusEvent(
        event: CallEvent? = null,
        c: EmergencyCall? = if (common.isFeatureEnabled(23)) channels.txChannel?.call else CallUseCase.getFirstCall(),
        s: String,
    ) {
        // With no call, -1 is passed as the id.
        val id = c?.id ?: -1
        // A call in state 2 is reported as duplex and in state 3 as s2c; with no call, both are
        // false.
        val duplex = c?.state == 2
        val s2c = c?.state == 3
        val isRecording = c?.isRecording() ?: false
        // noDuplicate holds only for a non-null call whose floor state is 1 or 2 and that is
        // neither duplex, s2c nor recording.
        val noDuplicate = c != null && c.floorState.let { it == 1 || it == 2 } && !duplex && !s2c && !isRecording
        launch {
            callEventListener.emitCallStatusEvent(
                event,
                c,
                id,
                noDuplicate,
                duplex,
                s2c,
                isRecording,
                s,
            )
        }
    }

    /**
     * The call widget's title: the string resource shown, with the talker's name for the talker
     * titles.
     */
    abstract class Title(val resId: Int) : WidgetState()

    /** The call the widget shows, set when the tab screen restores an ongoing call. */
    var activeCall: EmergencyCall? = null

    /**
     * The call queries the tab screen makes through the widget's view model: whether a call is
     * going on, and a call by its id (CallUseCase answers both).
     */
    val callUseCase = CallQueries()

    class CallQueries {
        fun isInCall(): Boolean = CallUseCase.isInCall()

        fun getCall(id: Int): EmergencyCall? = CallUseCase.getCallById(id)
    }

    /** The tab screen restores an ongoing call: the widget shows it. */
    @JvmName("restoreActiveCall")
    fun setActiveCall(call: EmergencyCall) {
        activeCall = call
    }

    /**
     * While the widget dwells on the transmit channel's call, it names that call's last talker
     * (the display name the last-talker tracker holds for the call).
     */
    private fun CallEventListener.onLastUserTalking(talker: Any, callId: Int) {
        Debugger.i(TAG, "onLastUserTalking call=$callId")
        widgetState.value = LastTalkerTitle(talker.toString())
    }

    companion object {
        private const val TAG = "CWVM"
    }
}

/** Runs [block] for each call event the listener publishes, until the collecting job ends. */
private suspend fun CallEventListener.handleCallEvents(block: suspend (CallEvent) -> Unit) {
    events.collect { block(it) }
}

/** Runs [block] for each chat event the listener publishes, until the collecting job ends. */
private suspend fun ESChatEventListener.handleEventChanges(block: suspend (ESChatEvent) -> Unit) {
    events.collect { block(it) }
}

/**
 * Runs [block] for each call the call manager reports as ended, canceled or failed, until the
 * collecting job ends.
 */
private suspend fun CallManagerEventListener.handlePendingCallRejections(block: suspend (CallManagerEvent) -> Unit) {
    events.collect {
        if (it is CallEndedEvent2 || it is AdhocCallCanceledEvent || it is GroupCallCanceledEvent || it is CallErrorEvent) {
            block(it)
        }
    }
}
