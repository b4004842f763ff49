/*
 * Keeps the receive queue, rx/tx selection and dwell timers in step with floor and call-end events
 * for the manager's channel use case. Each event runs inside with(useCase), so names such as
 * channelMap, selectedCall, txChannel, dwellTimer and pendingTxJob resolve on that use case. Floor
 * idle may create or restart a dwell timer and then pops the call. Floor grant may set up an
 * implicit timer and cancels a running one. Deny and revoke drop the call. Floor taken re-sorts
 * the call into the priority queue and can replace the implicit timer. Call end restarts a timer
 * and clears the call's queue entry and timestamp.
 */
package com.milalia.eptt.android.domain.channels

import app.events.CallEndedEvent
import app.events.FloorDenyEvent
import app.events.FloorGrantEvent
import app.events.FloorIdleEvent
import app.events.FloorRevokeEvent
import app.events.FloorTakenEvent
import app.network.CallUseCase
import com.milalia.eptt.android.sdklisteners.event.CallEvent
import com.milalia.eptt.android.tunables.UiTunables
import com.milalia.eptt.core.common.CallEndReason
import com.milalia.eptt.jcommon.Debugger

/**
 * Reads and updates the manager's useCase, tag, rxQueue and callTimestamps, and handles one
 * CallEvent per invoke.
 */
internal class RxPriorityInitHandler(
    private val manager: RxPriorityManager
) : (CallEvent) -> Unit {
    override fun invoke(event: CallEvent) {
        val cluc = manager.useCase
        val tag = manager.tag
        with(cluc) {
            when (event) {
                is FloorIdleEvent -> {
                    // Used only for the log line; the queue is not changed until the pop at the
                    // end of this branch.
                    val oldTopCall = manager.rxQueue.firstOrNull { it.isSelectedForRx() }
                    Debugger.s(
                        tag,
                        "floorIdle -> remove call from rx queue index=${event.call.index}," +
                                "channel=${findChannelForCall(event.call)?.name},selectedRxIndex=${oldTopCall?.index}"
                    )

                    // Looked up before any implicit timer is created below, so null here means no
                    // channel held a timer when the floor went idle.
                    val timerChannel = channelMap.values.firstOrNull { it.dwellTimer != null }

                    if (UiTunables.isDwellEnabled()) {
                        val selectedRx = selectedRxChannel()
                        val selectedRxCall = selectedRx?.call
                        // An implicit timer is set up only when dwell is enabled, the idle call is
                        // the one selected for rx and no channel already holds a timer.
                        if (selectedRx != null && selectedRxCall?.index == event.call.index) {
                            if (timerChannel == null) {
                                manager.setupImplicitDwellTimer(event.call)
                            }
                        }
                    }

                    // Resume the paused dwell timer, if there is one
                    val call = event.call
                    // Looked up again because the step above may have just attached a timer, which
                    // this lookup then finds and starts.
                    val pausedTimerChannel = channelMap.values.firstOrNull { it.dwellTimer != null }
                    Debugger.i("MH0", "timerChannel $pausedTimerChannel")
                    // A timer on a channel that is not transmitting is restarted directly; while
                    // that channel transmits, the timer restarts only if the idle call's channel
                    // has the same entry id.
                    if (pausedTimerChannel == null || !pausedTimerChannel.isTransmitting()) {
                        var resumed = false
                        pausedTimerChannel?.dwellTimer?.let { timer ->
                            timer.start()
                            Debugger.s(
                                tag,
                                "floorIdle -> resume timer index=${call.index}channel=${findChannelForCall(call)?.name}" +
                                        ",duration=${timer.dwellTimeMillis},state=${timer.state}"
                            )
                            // Listeners are told about the channel whose timer was restarted.
                            notifyChannelUpdate(pausedTimerChannel)
                            resumed = true
                        }
                        if (!resumed) {
                            Debugger.i(tag, "floorIdle -> timer channel is null so no timer was resumed.")
                        }
                    } else {
                        val callChannel = findChannelForCall(call)
                        if (callChannel != null && callChannel.entry.id == pausedTimerChannel.entry.id) {
                            pausedTimerChannel.dwellTimer?.start()
                        }
                    }

                    // Popped last, after every timer decision for this idle call has been made.
                    manager.popCallFromRxQueue(event.call)
                }

                is FloorGrantEvent -> {
                    if (!UiTunables.isDwellEnabled()) {
                        // Captured before selectCall runs, then handed back to selectForRx so the
                        // rx choice in place before the grant is applied again.
                        val selectedRxCall = CallUseCase.getCalls()?.firstOrNull { it.isSelectedForRx() }
                        selectCall(event.call, false)
                        if (selectedRxCall != null) {
                            selectForRx(selectedRxCall, false, "floor grant")
                        }
                    }

                    // Taken before the implicit setup below, so the cancel at the end stops a
                    // timer that existed before this grant, not one created here.
                    val timerChannel = channelMap.values.firstOrNull { it.dwellTimer != null }
                    val requestChannel = findChannelForCall(event.call)
                    Debugger.s(
                        tag,
                        "floorGrant -> remove call from rx queue index=${event.call.index},channel=${requestChannel?.name},timer=$timerChannel"
                    )

                    val selectedRx = selectedRxChannel()
                    // A timer is attached only when the granted call is the selected rx call and
                    // its channel has none yet.
                    if (selectedRx?.call == event.call && selectedRx.dwellTimer == null) {
                        manager.setupImplicitDwellTimer(event.call)
                    }

                    timerChannel?.dwellTimer?.cancel()
                }

                is FloorDenyEvent, is FloorRevokeEvent -> manager.removeFromRxQueue(manager.rxQueue, event.call)

                is FloorTakenEvent -> {
                    // Records when the floor was taken, keyed by call index; the entry is removed
                    // again when the call ends.
                    manager.callTimestamps[event.call.index] = System.currentTimeMillis()

                    val timerChannel = channelMap.values.firstOrNull { it.dwellTimer != null }
                    val requestChannel = findChannelForCall(event.call)
                    Debugger.s(
                        tag,
                        "floorTaken -> push call to rx queue index=${event.call.index},channel=${requestChannel?.name}," +
                                "isSelectedRx=${event.isSelectedRx},isSelectedTx=${event.isSelectedTx},timer=$timerChannel"
                    )

                    // Find where the rx call should be placed and if it needs to interrupt
                    // audio state
                    val rxQueue = manager.rxQueue
                    val rxCall = event.call
                    Debugger.i(tag, "addExt ${rxCall.index}")
                    // Removed and re-added because a priority queue places an element only on
                    // insertion; this also keeps a single entry per call.
                    if (rxQueue.contains(rxCall)) {
                        rxQueue.remove(rxCall)
                    }
                    // Head and interrupt decision are read before the add, so they reflect the
                    // queue without the new call.
                    val topCall = rxQueue.peek()
                    val listenRxNow = manager.shouldInterrupt(rxCall)

                    topCall?.run {
                        Debugger.i(
                            tag,
                            "compare ${rxCall.describe()} with ${topCall.describe()}: " +
                                    "result=${rxQueue.comparator()
                                        .compare(topCall, rxCall)} " +
                                    "isInterrupt=$listenRxNow rxSize=${rxQueue.size}"
                        )
                    }
                    rxQueue.add(rxCall)
                    // Listen to rx now if needed
                    manager.updateRxSelection(rxQueue, listenRxNow)

                    // The head after the update is the best rx call; a pending transmit job aimed
                    // at that call's channel makes the use case dwell on it at once.
                    manager.rxQueue.peek()?.let { bestRx ->
                        if (pendingTxJob?.toChannel?.call == bestRx) {
                            dwell(bestRx)
                        } else {
                            var cancelled = false
                            // A higher priority rx replaces the running implicit timer
                            if (UiTunables.isDwellEnabled() && dwellTimer != null) {
                                // Example: a best score of 5 against a timer channel scoring 3
                                // cancels the implicit timer and dwells on the best call; equal
                                // scores, or a timer channel with no call (score 0) and a best
                                // score of 0, keep the timer.
                                val bestPriority = manager.getScore(bestRx)
                                val timerPriority = timerChannel?.call?.let { manager.getScore(it) } ?: 0
                                if (bestPriority > timerPriority) {
                                    Debugger.i(tag, "cancel implicit timer")
                                    disableImplicitDwellTimer()
                                    dwell(bestRx)
                                    cancelled = true
                                }
                            }

                            if (!cancelled) {
                                // Without dwell, an idle use case whose selected call is the best
                                // rx call selects it for rx directly.
                                val callMatchesTopRx = bestRx.index == selectedCall?.index

                                if (callMatchesTopRx && !UiTunables.isDwellEnabled() &&
                                    isIdle
                                ) {
                                    Debugger.i(tag, "floorTaken dwell=0, selected=${event.isSelectedRx},selectedTx=${event.isSelectedTx}")
                                    selectForRx(
                                        bestRx,
                                        false,
                                        reason = "floorTaken: swiped call matches best rx and dwell is 0"
                                    )
                                }
                            }
                        }
                    }

                    val selectedRxCall = selectedRxChannel()?.call
                    val selectedTxCall = txChannel?.call

                    // A taken call that is the selected rx call gets an implicit timer; if it is
                    // also the tx call, the timer found before this event is cancelled next.
                    selectedRxCall?.run {
                        if (this == event.call) {
                            manager.setupImplicitDwellTimer(event.call)
                        }
                    }

                    selectedTxCall?.run {
                        if (this == event.call && timerChannel != null) {
                            timerChannel.dwellTimer?.cancel()
                        }
                    }

                    // The channel state follows this call only when the event marks it as selected
                    // for rx.
                    findChannelForCall(event.call)?.let {
                        if (event.isSelectedRx) {
                            channelState.value = it
                        }
                    }
                }

                is CallEndedEvent -> {
                    Debugger.i(tag, "Call ended byMe=${event.byMe} for reason ${CallEndReason.getName(event.reason)}")

                    val timerChannel = channelMap.values.firstOrNull { it.dwellTimer != null }
                    val requestChannel = findChannelForCall(event.call)

                    // The first channel holding a dwell timer has it restarted on each call end,
                    // whichever channel's call ended.
                    timerChannel?.dwellTimer?.start()

                    requestChannel?.let {
                        // A channel that cannot initiate calls loses tx selection once its call
                        // ends, if it was the tx channel.
                        if (!it.entry.canInitiate && txChannel == it) {
                            clearTx(ChannelListUseCase.TxSelectionType.APP, "call ended on a channel that cannot initiate calls")
                        }
                    }

                    // Both the queue entry and the floor-taken timestamp go, so a later floor
                    // taken for the same index starts fresh.
                    manager.removeFromRxQueue(manager.rxQueue, event.call)
                    manager.callTimestamps.remove(event.call.index)
                }

                else -> {}
            }
        }
    }
}
