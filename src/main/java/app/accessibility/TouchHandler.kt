/*
 * Handles touches in one of two ways chosen by kind. With kind 0 the target is a TapTracker: each
 * release calls its handleRelease, and the event is left unconsumed. With any other kind the
 * target is a TabFragment whose push-to-talk use case drives the button. A press calls onPress
 * when the current floor state is pressable. A release or cancel resets the platform state, then
 * either ends a releasable floor or re-emits the current state with a chosen call, and these
 * events are always consumed.
 */
package app.accessibility

import android.view.MotionEvent
import android.view.View
import app.injection.ServiceBindingManager
import callstate.FloorTakenState
import callstate.ListeningState
import com.milalia.eptt.android.fragment.TabFragment
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.pttbutton.CallFloorState
import app.network.CallUseCase
import com.milalia.eptt.android.domain.channels.RxPriorityManager
import java.util.concurrent.PriorityBlockingQueue

class TouchHandler(
    private val kind: Int,
    private val target: Any,
) : View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        return when (kind) {
            0 -> {
                val tracker = target as TapTracker
                if (event.action == MotionEvent.ACTION_UP) {
                    // A release more than 300 ms after the previous one starts a new sequence
                    val diff = System.currentTimeMillis() - tracker.lastTapMillis
                    // A negative gap, as when the clock was set back, also starts a new sequence.
                    // Releases at 1000 and 1200 ms give a gap of 200, so pressed stays true during
                    // the second handleRelease; a third at 1600 gives 400 and clears it.
                    if (diff < 0 || diff > 300L) {
                        tracker.pressed = false
                    }
                    tracker.handleRelease()
                    // Set after handleRelease so that the next release within 300 ms finds pressed
                    // true.
                    tracker.pressed = true
                    tracker.lastTapMillis = System.currentTimeMillis()
                }
                // False leaves the event unconsumed, so the view still handles it.
                false
            }
            else -> {
                val fragment = target as TabFragment
                // While csCallActive holds, every event is consumed and ignored.
                if (fragment.pttButtonUsecase.csCallActive) {
                    return true
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val usecase = fragment.pttButtonUsecase
                        val uiState = usecase.getUiState(usecase.stateFlow.value as CallFloorState)
                        if (uiState.pressable) {
                            usecase.onPress()
                        } else {
                            Debugger.w("TABFRG", "pttButton touch down ignore state=${fragment.pttButtonUsecase.stateFlow}")
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val usecase = fragment.pttButtonUsecase
                        val state = usecase.stateFlow
                        Debugger.i("PBUC", "release state=${state.value}")
                        // The reset is posted only while the service is bound; a null anywhere in
                        // the chain skips it.
                        if (ServiceBindingManager.bound) {
                            ServiceBindingManager.binder?.service?.coreManager?.platformRegistry?.postResetState(true)
                        }
                        // A FloorTakenState with release set ends the floor; otherwise only
                        // ListeningState refreshes the shown call, and other states do nothing
                        // beyond the key release.
                        if (state.value is FloorTakenState && (state.value as FloorTakenState).release) {
                            usecase.emitTaken(false, false, "release")
                        } else {
                            val value = state.value
                            if (value is ListeningState) {
                                // With feature 23 on, the call comes from the transmit channel, or
                                // failing that from the channel of the head of the RX queue; with
                                // it off, the call comes from CallUseCase.getFirstCall.
                                val enabled = usecase.commonUseCase.isFeatureEnabled(23)
                                var call: EmergencyCall? = null
                                if (enabled) {
                                    val callUseCase = usecase.channelListUseCase
                                    val drainTargetTab = callUseCase.txChannel
                                    val drainCall = drainTargetTab?.getCall()
                                    if (drainTargetTab != null && drainCall != null) {
                                        call = drainCall
                                    } else {
                                        // peek reads the highest-priority pending call without
                                        // removing it and gives null on an empty queue, which
                                        // leaves call null.
                                        val emergencyCall = callUseCase.dwellTimerManager.pendingCalls.peek() as EmergencyCall?
                                        val fallbackTab = if (emergencyCall != null) callUseCase.findChannelForCall(emergencyCall) else null
                                        call = fallbackTab?.getCall()
                                    }
                                } else {
                                    call = CallUseCase.getFirstCall()
                                }
                                // call may still be null here when no channel or call was found.
                                usecase.emitCurrentState(call)
                            }
                        }
                    }
                }
                true
            }
        }
    }
}

/** The calls waiting for RX, best first: the RX priority manager's queue. */
private val RxPriorityManager.pendingCalls: PriorityBlockingQueue<EmergencyCall>
    get() = rxQueue
