package com.milalia.eptt.android.sdklisteners

import com.milalia.eptt.android.sdklisteners.event.CallEvent
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent
import com.milalia.eptt.core.common.LocationInfo
import com.milalia.eptt.core.common.Participant
import com.milalia.eptt.core.common.VoiceQualityRxReport
import com.milalia.eptt.core.common.VoiceQualityTxReport
import com.milalia.eptt.jcommon.Debugger
import app.call2.CallManager
import j8.Call
import j8.CallListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import dispatch.CoroutineDispatchers
import java.util.concurrent.ConcurrentHashMap

/**
 * Listens for new calls and subscribe for state changes to a new call
 */
internal open class CallEventListener(
    private val callManagerUseCase: CallManager,
    private val callManagerEventListener: CallManagerEventListener,
    private val dispatcher: CoroutineDispatchers,
) : CoroutineScope {
    /**
     * Handlers are keyed by an Int and called synchronously in dispatchEvent, before either flow
     * emits.
     */
    private val eventHandlers = ConcurrentHashMap<Int, (CallEvent) -> Unit>()

    // Events for all calls
    private val callEvents = MutableSharedFlow<CallEvent>()

    // Events for only the Focused Call
    private val priorityEvents = MutableSharedFlow<CallEvent>()

    // Observers for each call
    private val callObservers = ConcurrentHashMap<Int, CallListener>(4)

    // Focused call index, -1 is no active call focused
    private val focusedCallIndex = MutableStateFlow(-1)

    /**
     * Every log line from this class uses this tag.
     */
    private val tag = "CEL"

    private val supervisorJob = SupervisorJob()

    init {
        val jobs = HashSet<Job>()
        // The set has just been created, so this check always passes.
        if (jobs.isEmpty()) {
            // Watch subCount for debugging
            jobs.add(
                launch {
                    // Logs each change in the number of collectors on callEvents, which helps show
                    // whether anyone is listening when events are sent.
                    callEvents.subscriptionCount.collect { subCount: Int ->
                        Debugger.i(tag, "subCount=$subCount")
                    }
                },
            )

            // Watch call events and create connection observers for new calls
            jobs.add(
                launch {
                    Debugger.s(
                        tag,
                        "setup ${this@CallEventListener.javaClass.simpleName} to watch for new calls",
                    )
                    // This collection runs for as long as the scope's job lives; only NewCall
                    // events are acted on, and every other event is ignored.
                    callManagerEventListener.eventsFlow.collect {
                        when (it) {
                            is CallManagerEvent.NewCall -> {
                                Debugger.v(tag, "CallManagerEvent new call event")
                                onNewCallEvent(it.call)
                            }
                        }
                    }
                },
            )
        }
    }

    override val coroutineContext: CoroutineContext
        get() = dispatcher.main + supervisorJob

    /**
     * Creates an observer for a new call and registers it on the call state
     */
    fun onNewCallEvent(call: Call) {
        Debugger.s(tag, "onNewCallEvent new call title = ${call.title} callIndex =${call.index}")
        val observer = CallObserver(call)
        // A second call with the same index replaces the stored observer, but the old observer
        // stays attached to the old call's state.
        callObservers[call.index] = observer
        // Each call gets a fresh observer, so this check only matters if the same instance is
        // registered again.
        if (!call.state.hasListener(observer)) {
            call.state.addListener(observer, 0)
        }
    }

    /**
     * Called from `CallListener`
     */
    private fun dispatchEvent(event: CallEvent) {
        Debugger.v(tag, "dispatchEvent=${event.javaClass.simpleName} subCount=${callEvents.subscriptionCount.value}")

        // The values are copied first so a handler may add or remove handlers while the list is
        // being walked.
        eventHandlers.values.toList().forEach { listener ->
            listener.invoke(event)
        }

        // always send all events to listeners of "all events"
        launch {
            // Emitting inside launch keeps the listener callback from suspending; with no replay
            // or buffer, emit waits until every current subscriber has taken the event, and an
            // event sent while nobody subscribes is dropped.
            callEvents.emit(event)
        }

        // send the appropriate events to the "priority" listeners
        if (focusedCallIndex.value == -1 || focusedCallIndex.value == event.call.index) {
            // Priority listeners get every event while no call is focused (index -1); once a call
            // is focused, only that call's events pass.
            launch {
                priorityEvents.emit(event)
            }
        }
    }

    /**
     * Receives events from `Call.state`
     */
    inner class CallObserver(private val call: Call) : CallListener() {
        /**
         * A call has been joined to the channel successfully
         */
        override fun onConnected() {
            dispatchEvent(CallEvent.Connected(call))
        }

        /**
         * A call has been disconnected from the channel
         */
        override fun onDisconnected() {
            dispatchEvent(CallEvent.Disconnected(call))
        }

        /**
         * A call is receiving a ringing indication
         */
        override fun onRinging() {
            dispatchEvent(CallEvent.Ringing(call))
        }

        /**
         * A call has been held
         */
        override fun onHeld() {
            dispatchEvent(CallEvent.Held(call))
        }

        /**
         * A call ended for the specified reason
         *
         * @param byMe is this event initiated by the user
         * @param reason why the call ended
         */
        override fun onEnded(byMe: Boolean, reason: Int) {
            Debugger.v(tag, "ended : byMe = $byMe reason = $reason")
            // The Ended event is sent while the call is still focused, so priority listeners
            // receive the end of their own call before focus is cleared.
            dispatchEvent(CallEvent.Ended(call, byMe, reason))

            // Focus is cleared only when the ended call holds it; ending another call leaves the
            // current focus alone.
            if (focusedCallIndex.value == call.index) {
                setFocusedCall(-1)
            }
        }

        /**
         * A call was missed
         */
        override fun onMissed() {
            dispatchEvent(CallEvent.Missed(call))
        }

        /**
         * Floor was granted by the server to participant with index: participantIndex
         *
         * @param participantIndex Index of the participant who was granted the floor
         */
        override fun onFloorGranted(participantIndex: Int) {
            Debugger.i(tag, "floorGrant ${call.index}")
            dispatchEvent(CallEvent.FloorGranted(call, participantIndex))
        }

        /**
         * Floor was released
         */
        override fun onFloorReleased() {
            dispatchEvent(CallEvent.FloorReleased(call))
        }

        /**
         * Call was alerted (No channel join)
         */
        override fun onAlerted() {
            dispatchEvent(CallEvent.Alerted(call))
        }

        /**
         * Floor was taken by a participant
         *
         * @param participant state of the participant who took the floor
         * @param byMe is this event initiated by the user
         * @param isRxSelected is the call which the participant is selected to receive audio from
         * @param isTxSelected is the call which the participant is selected to send audio to
         */
        override fun onFloorTaken(participant: Participant, byMe: Boolean, isRxSelected: Boolean, isTxSelected: Boolean) {
            Debugger.i(tag, "floorTaken ${call.index}")
            dispatchEvent(
                CallEvent.FloorTaken(
                    call,
                    participant,
                    byMe,
                    isRxSelected,
                    isTxSelected,
                ),
            )
        }

        /**
         * Location update for a specific participant
         *
         * @param participantIndex participant index of the participant whos location updated
         * @param location new location of the participant
         */
        override fun onLocationUpdate(participantIndex: Int, location: LocationInfo) {
            dispatchEvent(CallEvent.LocationUpdate(call, participantIndex, location))
        }

        /**
         * Floor request has been queued.
         *
         * @param queuePosition indication the position in the queue
         */
        override fun onPendingFloor(queuePosition: Int) {
            dispatchEvent(CallEvent.PendingFloor(call, queuePosition))
        }

        /**
         * The call state has been updated from the server
         */
        override fun onCallUpdated() {
            dispatchEvent(CallEvent.CallUpdated(call))
        }

        /**
         * Receive quality report
         *
         * @param report received quality report
         */
        override fun onRxQuality(report: VoiceQualityRxReport?) {
            dispatchEvent(CallEvent.RxQuality(call, report))
        }

        /**
         * Transmit quality report
         *
         * @param report transmit quality report
         */
        override fun onTxQuality(report: VoiceQualityTxReport?) {
            dispatchEvent(CallEvent.TxQuality(call, report))
        }
    }

    /**
     * Changes the focused call, -1 clears the focus
     */
    fun setFocusedCall(callIndex: Int) {
        Debugger.i(tag, "focusCall ${focusedCallIndex.value} -> $callIndex")

        // Setting the same index again does nothing and does not look the call up.
        if (focusedCallIndex.value != callIndex) {
            callManagerUseCase.findCall(callIndex).let {
                Debugger.s(tag, "focusedCall valid=${it != null}")
                // -1 is accepted without a call lookup; any other index must belong to an existing
                // call, otherwise the focus stays as it was.
                if (callIndex == -1 || it != null) {
                    // Update focused call index
                    focusedCallIndex.value = callIndex

                    // events -> priorityEvents
                    // only propagate events for the selected call
                    launch { focusedCallIndex.emit(callIndex) }
                }
            }
        }
    }
}
