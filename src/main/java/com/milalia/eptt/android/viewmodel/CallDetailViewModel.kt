/*
 * Keeps the in-call screen's state for one focused call. At construction it starts two collector
 * jobs, one on the call manager listener's flow and one on the call listener's flow, each handing
 * events to a CallDetailEventCollector along with this view model. Each update emits the call on
 * eventFlow, then writes a CallDetailState to callDetailFlow. That state is either rebuilt from
 * the call by buildCallDetail or copied from the last state with a few fields changed. Floor and
 * end updates are dropped unless the event's call has currentCall's id, so setCurrentCall or
 * setActiveInCallScreenCall must run first.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.calls.ui.IncomingClassicCall
import app.chat.CallDetailState
import app.chat.FloorTaken
import app.events.FloorTakenEvent
import app.snackbar.SingleLiveEvent
import app.view.state.CallDetailViewState
import com.milalia.eptt.android.common.ui.ParticipantNames
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.domain.channels.ChannelListUseCase.TxSelectionType
import com.milalia.eptt.android.model.UiCallFloorStates
import com.milalia.eptt.android.model.UiCallState
import com.milalia.eptt.android.reason.SetFocusedCallReason
import com.milalia.eptt.android.sdklisteners.CallEventListener
import com.milalia.eptt.android.sdklisteners.event.CallEvent
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.android.viewState.AppViewStateManager
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import dispatch.CoroutineDispatchers
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener
import app.network.CallUseCase
import app.network.ConfigurationUseCase

class CallDetailViewModel(
        @JvmField val commonUseCase : ConfigurationUseCase ,
        private val callManager : CallUseCase ,
        val channelListUseCase : ChannelListUseCase ,
        private val callManagerEventListener : CallManagerEventListener ,
        private val callEventListener : CallEventListener ,
        private val appViewStateManager : AppViewStateManager ,
        val dispatcher : CoroutineDispatchers ,
) : ViewModel () , CoroutineScope {
    /**
     * One SupervisorJob is the parent of every launch, so cancel() in onCleared stops them all.
     */
    override val coroutineContext : CoroutineContext = SupervisorJob () + dispatcher.default

    /**
     * Default MutableSharedFlow has no replay and no buffer: emit suspends until every present
     * collector has taken the value, and a value emitted while nothing collects is dropped.
     */
    private val eventFlow = MutableSharedFlow <Any?>()

    /**
     * Each read wraps eventFlow in a fresh LiveData by asLiveData, which collects only while it
     * has an active observer.
     */
    val callLiveData get() = eventFlow.asLiveData ()

    /**
     * The call whose floor and end events pass the id checks in emitFloorState and
     * emitCallEndStatus; setCurrentCall writes it.
     */
    @JvmField var currentCall : EmergencyCall? = null

    /**
     * Collector jobs from registerListeners, kept apart so they can be cancelled while the scope
     * stays alive.
     */
    private val jobs = HashSet < Job > ()

    /**
     * Guards registerListeners so a second start cannot add a second pair of collectors.
     */
    private var listening : Boolean = false
    @JvmField var initialized : Boolean = false

    val currentCallLiveData = MutableLiveData < EmergencyCall? > ()

    val callInfoFlow = SingleLiveEvent < IncomingClassicCall? > ()

    val callDetailFlow = SingleLiveEvent < CallDetailState > ()

    init {
        // Listeners are registered during construction, so collectors run from creation until
        // registerListeners(false) or onCleared.
        start ()
    }

    override fun onCleared () {
        Debugger.i ("CDVM" , "onCleared in CallDetailVm")
        // Listener jobs are cancelled explicitly, then the scope with everything else it launched.
        registerListeners (false)
        coroutineContext.cancel ()
        super.onCleared ()
    }

    fun start () {
        Debugger.i ("CDVM" , "onStart in CallDetailVm $listening")
        registerListeners (true)
    }

    fun registerListeners (listen : Boolean) {
        Debugger.i ("CDVM" , "registerListener $listen")
        // Only the two transitions act; asking to listen while listening, or to stop while
        // stopped, does nothing, so repeated calls are harmless.
        when {
            listen && !listening -> {
                with (callManagerEventListener) {
                    // with makes the listener the receiver of the private extension functions
                    // below; this@launch passes the new coroutine's scope, which they use only to
                    // log isActive.
                    jobs += launch { onCurrentCallBlock (this@launch) }
                }
                with (callEventListener) {
                    jobs += launch { onNewCallEvent (this@launch) }
                }

                listening = true
            }

            !listen && listening -> {
                Debugger.i ("CDVM" , "unregister ")
                // Cancelling these children leaves the SupervisorJob parent active, so a later
                // start can launch fresh collectors.
                jobs.onEachIndexed { _ , job -> job.cancel () }
                jobs.clear ()
                listening = false
            }
        }
    }

    fun emitCurrentCallAtInCallScreen (currentCall : EmergencyCall) {
        Debugger.i ("CDVM" , "emitCurrentCallAtInCallScreen")
        // With null participants neither currentCallLiveData nor callInfoFlow is posted, yet
        // eventFlow and callDetailFlow still receive the call.
        if (currentCall.participants != null) {
            currentCallLiveData.postValue(currentCall)
            callInfoFlow.postValue(IncomingClassicCall(currentCall))
        }

        // The parameter shadows the field, so the stored currentCall is not changed; emit runs in
        // a coroutine because it suspends until collectors take the call.
        launch { currentCallBlock (currentCall) }

        // A freshly built state replaces any floor, talker or end status posted before.
        callDetailFlow.postValue (buildCallDetail (currentCall))
    }

    private suspend fun currentCallBlock (currentCall : EmergencyCall ?) {
        eventFlow.emit(currentCall)
    }

    fun setCurrentCall (currentCall : EmergencyCall?) {
        Debugger.s ("CDVM" , "${this.currentCall?.title} -> ${currentCall?.title}")
        this.currentCall = currentCall
    }

    fun setActiveInCallScreenCall (call : EmergencyCall) {
        Debugger.s ("CDVM" , "setActiveInCallScreenCall ${call.title}")

        // Stored first, so currentCall below is this call and later floor and end events for its
        // id pass their checks.
        setCurrentCall(call)

        run setFocusedCall@ {
            currentCall?.let {
                callEventListener.onNewCall (it)
            }
            // When the feature check fails, return@setFocusedCall leaves the block: onNewCall has
            // already run, but focus, swipe and Tx channel selection are skipped.
            if (commonUseCase.isFeatureEnabled(23)) {
                callEventListener.setFocusedCall (call.id, SetFocusedCallReason.SetActiveInCallScreen)
            } else return@setFocusedCall
            if (appViewStateManager.currentState == CallDetailViewState.instance)
            {
                Debugger.i ("CDVM" , "set swiped call -> i=${call.id}")
                channelListUseCase.onSwipedCall (call)
            }
            // With no channel found for the call, the Tx selection is left as it was.
            channelListUseCase.findChannelForCall (call)?.let {
                channelListUseCase.selectTxChannel (it , TxSelectionType.USER , "swiping into active channel")
            }
        }
    }

    private suspend fun floorStateBlock (call : EmergencyCall , floorState : UiCallFloorStates ) {
        eventFlow.emit(call)
        // Read and set on the main thread so close updates see each other; built from the call if none is posted yet.
        withContext (dispatcher.main) {
            // Example: a state with floor IDLE and participants [A, B] becomes the same state with
            // floor GRANTED when GRANTED arrives; every other field is kept.
            callDetailFlow.value = (callDetailFlow.value ?: buildCallDetail (call)).copy (floor = floorState)
        }
    }

    fun emitFloorState (event : CallEvent , floorState : UiCallFloorStates ) {
        val call = event.call
        // Events for any call other than currentCall stop here.
        if (currentCall?.id == call.id) {
            Debugger.i ("CDVM" , "emitFloorState index=${call.id}")
            launch { floorStateBlock (call , floorState) }
        }
    }

    private suspend fun callEndStatusBlock (
        call : EmergencyCall ,
        showCallEnd : Boolean ,
        emr : Int ,
        etpCode : Int ,
        reason : Int ,
        multiplePttCalls : Boolean ,
        isEndCall : Boolean ,
    ) {
        eventFlow.emit(call)
        // Runs on the main thread like floorStateBlock; participants and floor carry over while
        // state becomes CallEnded and the end fields are replaced.
        withContext (dispatcher.main) {
        callDetailFlow.value = (
            (callDetailFlow.value ?: buildCallDetail (call)).copy(
                state = UiCallState.CallEnded ,
                showCallEnd = showCallEnd ,
                emr = emr ,
                etpCode = etpCode ,
                reason = reason ,
                multiplePttCalls = multiplePttCalls ,
                isEndCall = isEndCall ,
            ))
        }
    }

    fun emitCallEndStatus (
            event : CallEvent ,
            showCallEnd : Boolean ,
            emr : Int ,
            etpCode : Int ,
            reason : Int ,
            multiplePttCalls : Boolean ,
            isEndCall : Boolean ,
    ) {
        val call = event.call
        // Same id gate as emitFloorState: end status for another call is ignored.
        if (currentCall?.id == call.id) {
            Debugger.i ("CDVM" , "emitCallEndStatus index=${call.id}")
            launch {
                callEndStatusBlock(
                        call ,
                        showCallEnd ,
                        emr ,
                        etpCode ,
                        reason ,
                        multiplePttCalls ,
                        isEndCall ,
                )
            }
        }
    }

    /** A state change of the current call: the screen's state is built again from the call. */
    fun onCallStateChanged (call : EmergencyCall) {
        launch {
            // Because emit suspends until collectors take the call, the state post below waits for
            // them.
            eventFlow.emit (call)
            // Rebuilding sets state back to InCall and drops any end status or talker copied in
            // earlier.
            callDetailFlow.postValue (buildCallDetail (call))
        }
    }

    /** A participant update of the current call: the screen's state takes the call's participants. */
    fun onCallUpdated (call : EmergencyCall) {
        launch {
            eventFlow.emit (call)
            // Only participants change on the existing state; when none exists yet, the whole
            // state is built from the call.
            callDetailFlow.postValue (
                callDetailFlow.value?.copy (participants = call.participants?.toList ()) ?: buildCallDetail (call))
        }
    }

    /** The floor of the current call is taken: the talker, and whether the user may override. */
    fun onFloorTaken (call : EmergencyCall , event : FloorTakenEvent) {
        launch {
            eventFlow.emit (call)
            val participant = event.participant
            // Example: with no participant and a null talkerName, the talker is FloorTaken(-1, "",
            // true, overridePossible).
            val talker = FloorTaken (
                participant?.userId ?: -1 ,
                participant?.let { ParticipantNames.formatParticipant (it) } ?: event.talkerName.orEmpty () ,
                true ,
                event.overridePossible ,
            )
            // Floor is forced to TAKEN here, whatever mapFloorState would give for the call.
            withContext (dispatcher.main) {
                callDetailFlow.value =
                    (callDetailFlow.value ?: buildCallDetail (call)).copy (floor = UiCallFloorStates.TAKEN , floorTaken = talker)
            }
        }
    }

    /** Shows [call] on the in-call screen, as emitCurrentCallAtInCallScreen. */
    fun emitCurrentCall (call : EmergencyCall) = emitCurrentCallAtInCallScreen (call)

    /** The calls the in-call screen takes up in classic mode, as the tab screen names [callInfoFlow]. */
    @Suppress("UNCHECKED_CAST")
    val incomingCallInClassic : SingleLiveEvent < IncomingClassicCall > get() = callInfoFlow as SingleLiveEvent < IncomingClassicCall >

    /** The in-call screen's state, as the tab screen names [callDetailFlow]. */
    fun callStateLiveData () : SingleLiveEvent < CallDetailState > = callDetailFlow

    /** The in-call screen's state, as the screens name it. */
    fun getInCallScreenState () : SingleLiveEvent < CallDetailState > = callDetailFlow

    /** Whether the in-call screen is showing, set by the screen as it comes and goes. */
    var isUserAtInCallScreen : Boolean = false

    /**
     * Hands the call manager's events (new, cancelled and failed calls) to this screen's collector
     * until the job launched in [scope] is cancelled.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun CallManagerEventListener.onCurrentCallBlock(scope: CoroutineScope) {
        // collect suspends for as long as the flow is collected, so this job lasts until it is
        // cancelled through jobs or the scope.
        Debugger.i("CDVM", "onCurrentCallBlock active=${scope.isActive}")
        (this.eventFlow as Flow<Any?>).collect(CallDetailEventCollector(this@CallDetailViewModel, 0) as FlowCollector<Any?>)
    }

    /**
     * Hands the calls' own events (state, floor, update and end) to this screen's collector until
     * the job launched in [scope] is cancelled.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun CallEventListener.onNewCallEvent(scope: CoroutineScope) {
        // Same pattern as onCurrentCallBlock, with the call listener's flow and the other
        // collector.
        Debugger.i("CDVM", "onNewCallEvent active=${scope.isActive}")
        (this.eventFlow as Flow<Any?>).collect(CallDetailEventCollector(this@CallDetailViewModel, 1) as FlowCollector<Any?>)
    }

    companion object {
        /**
         * Number checks come first, so isRecording matters only for numbers outside 0 to 4: number
         * 5 with recording gives EMERGENCY, number 2 with recording gives GRANTED, number 5
         * without gives WaitingForFloor.
         */
        fun mapFloorState (call : EmergencyCall) : UiCallFloorStates {
            return when {
                    call.number == 0 -> UiCallFloorStates.IDLE
                    call.number == 2 -> UiCallFloorStates.GRANTED
                    call.number == 3 -> UiCallFloorStates.TAKEN
                    call.number == 1 -> UiCallFloorStates.WaitingForFloor
                    call.number == 4 -> UiCallFloorStates.IDLE
                    call.isRecording -> UiCallFloorStates.EMERGENCY
                    else -> UiCallFloorStates.WaitingForFloor
            }
        }

        /**
         * Talker fields are filled only when number is 3, which mapFloorState maps to TAKEN, and
         * activeParticipant is present; otherwise the default FloorTaken is returned.
         */
        fun buildParticipant (call : EmergencyCall) = FloorTaken ().apply {
            if (call.number == 3) {
                call.activeParticipant?.let {
                    talker = ParticipantNames.formatParticipant (it)
                    talkerUserId = it.userId
                }
            }
        }

        /**
         * toList copies participants so later changes to the call's collection don't reach this
         * state; state is always InCall here.
         */
        fun buildCallDetail (it : EmergencyCall) =
                CallDetailState (
                        call = it ,
                        participants = it.participants?.toList () ,
                        state = UiCallState.InCall ,
                        held = it.isHeld ,
                        isRecording = it.isRecording ,
                        floor = mapFloorState (it) ,
                        floorTaken = buildParticipant (it) ,
                )
    }
}
