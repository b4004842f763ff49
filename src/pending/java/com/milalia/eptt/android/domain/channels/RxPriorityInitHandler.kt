package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.android.sdklisteners.event.CallEvent
import com.milalia.eptt.core.common.CallEndReason
import com.milalia.eptt.jcommon.Debugger
import q5.DisplayNameFormatter

/**
 * Keeps the rx priority queue, implicit call and dwell timer in step with floor and call events.
 */
internal class RxPriorityInitHandler(
    private val manager: ChannelListUseCase.RxPriorityManager
) : (CallEvent) -> Unit {
    override fun invoke(event: CallEvent) {
        val cluc = manager.channelListUseCase
        val tag = manager.tag
        with(cluc) {
            when (event) {
                is CallEvent.FloorIdle -> {
                    val oldTopCall = manager.queue.firstOrNull { it.isRxSelected }
                    Debugger.s(
                        tag,
                        "floorIdle -> remove call from rx queue index=${event.call.index}," +
                                "channel=${channelForCall(event.call)?.name},selectedRxIndex=${oldTopCall?.index}"
                    )

                    // Captured before the timer resumes below, so the implicit call is updated
                    // only when no channel held a timer.
                    val timerChannel = channelMap.values.firstOrNull { it.dwellTimer != null }

                    if (isDwellEnabled()) {
                        val selectedRx = selectedRxChannel()
                        val selectedRxCall = selectedRx?.call
                        if (selectedRx != null && selectedRxCall?.index == event.call.index) {
                            if (timerChannel == null) {
                                manager.updateImplicitCall(event.call)
                            }
                        }
                    }

                    // Resume the paused dwell timer, if there is one
                    val call = event.call
                    val pausedTimerChannel = channelMap.values.firstOrNull { it.dwellTimer != null }
                    Debugger.i("MH0", "timerChannel $pausedTimerChannel")
                    // A timer on the selected transmit channel resumes only when the idle call
                    // belongs to that same channel.
                    if (pausedTimerChannel == null || !pausedTimerChannel.isTxSelected) {
                        var resumed = false
                        pausedTimerChannel?.dwellTimer?.let { timer ->
                            timer.start()
                            Debugger.s(
                                tag,
                                "floorIdle -> resume timer index=${call.index}channel=${channelForCall(call)?.name}" +
                                        ",duration=${timer.duration},state=${timer.state}"
                            )
                            channelListeners.notify(ResumePausedDwellTimerNotifier(manager))
                            resumed = true
                        }
                        if (!resumed) {
                            Debugger.i(tag, "floorIdle -> timer channel is null so no timer was resumed.")
                        }
                    } else {
                        val callChannel = channelForCall(call)
                        if (callChannel != null && callChannel.entry.id == pausedTimerChannel.entry.id) {
                            pausedTimerChannel.dwellTimer?.start()
                        }
                    }

                    // Removed last so the queue still holds the call while the timer and implicit
                    // call are handled above.
                    manager.removeFromRxQueue(event.call)
                }

                is CallEvent.FloorGranted -> {
                    // Without dwell, the granted call takes transmit and the prior selected rx
                    // call is selected again so rx is not lost.
                    if (!isDwellEnabled()) {
                        val selectedRxCall = rxSelectionManager.activeCalls()?.firstOrNull { it.isRxSelected }
                        selectTx(event.call, reason = "floor grant")
                        if (selectedRxCall != null) {
                            reselectRx(selectedRxCall)
                        }
                    }

                    val timerChannel = channelMap.values.firstOrNull { it.dwellTimer != null }
                    val requestChannel = channelForCall(event.call)
                    Debugger.s(
                        tag,
                        "floorGrant -> remove call from rx queue index=${event.call.index},channel=${requestChannel?.name},timer=$timerChannel"
                    )

                    val selectedRx = selectedRxChannel()
                    if (selectedRx?.call == event.call && selectedRx.dwellTimer == null) {
                        manager.updateImplicitCall(event.call)
                    }

                    // A granted floor stops any running dwell timer.
                    timerChannel?.dwellTimer?.clear()
                }

                is CallEvent.FloorDenied, is CallEvent.FloorRevoked -> manager.removeFromRxQueue(event.call)

                is CallEvent.FloorTaken -> {
                    // Arrival time per call index; removed again on CallEnded.
                    manager.timestamps += event.call.index to System.currentTimeMillis()

                    manager.setRxDisplayName(DisplayNameFormatter.displayName(event.aliasInfo))
                    val timerChannel = channelMap.values.firstOrNull { it.dwellTimer != null }
                    val requestChannel = channelForCall(event.call)
                    Debugger.s(
                        tag,
                        "floorTaken -> push call to rx queue index=${event.call.index},channel=${requestChannel?.name}," +
                                "isSelectedRx=${event.isSelectedRx},isSelectedTx=${event.isSelectedTx},timer=$timerChannel"
                    )

                    // Find where the rx call should be placed and if it needs to interrupt
                    // audio state
                    val rxQueue = manager.queue
                    val rxCall = event.call
                    Debugger.i(tag, "addExt ${rxCall.index}")
                    // Removed and re-added so the priority queue orders the call by its current
                    // state rather than its old position.
                    if (rxQueue.contains(rxCall)) {
                        rxQueue.remove(rxCall)
                    }
                    val topCall = rxQueue.peek()
                    // Decided before the call is added, against the queue without it.
                    val listenRxNow = manager.shouldInterrupt(rxCall)

                    topCall?.run {
                        Debugger.i(
                            tag,
                            "compare ${rxCall.description} with ${topCall.description}: " +
                                    "result=${rxQueue.comparator()
                                        .compare(topCall, rxCall)} " +
                                    "isInterrupt=$listenRxNow rxSize=${rxQueue.size}"
                        )
                    }
                    rxQueue.add(rxCall)
                    // Listen to rx now if needed
                    manager.updateRxPlayback(rxQueue, listenRxNow)

                    manager.queue.peek()?.let { bestRx ->
                        if (hasPendingImplicitTx(bestRx)) {
                            switchToRx(bestRx)
                        } else {
                            var cancelled = false
                            // A higher priority rx replaces the running implicit timer
                            if (isDwellEnabled() && manager.isImplicitTimerActive()) {
                                val bestPriority = manager.priorityOf(bestRx)
                                // A missing timer channel or call counts as priority 0, so any rx
                                // with a higher priority cancels the implicit timer.
                                val timerPriority = timerChannel?.call?.let { manager.priorityOf(it) } ?: 0
                                if (bestPriority > timerPriority) {
                                    Debugger.i(tag, "cancel implicit timer")
                                    cancelImplicitTimer()
                                    switchToRx(bestRx)
                                    cancelled = true
                                }
                            }

                            if (!cancelled) {
                                // Without dwell, a free selection manager and the best rx matching
                                // the swiped call, the best rx is selected directly.
                                val callMatchesTopRx = bestRx.index == swipedCall?.index

                                if (callMatchesTopRx && !isDwellEnabled() &&
                                    !rxSelectionManager.isBusy()
                                ) {
                                    Debugger.i(tag, "floorTaken dwell=0, selected=${event.isSelectedRx},selectedTx=${event.isSelectedTx}")
                                    selectRx(
                                        bestRx,
                                        false,
                                        reason = "floorTaken: swiped call matches best rx and dwell is 0"
                                    )
                                }
                            }
                        }
                    }

                    val selectedRxCall = selectedRxChannel()?.call
                    val selectedTxCall = selectedTxChannel()?.call

                    selectedRxCall?.run {
                        if (this == event.call) {
                            manager.updateImplicitCall(event.call)
                        }
                    }

                    selectedTxCall?.run {
                        // A floor taken on the selected transmit call stops the dwell timer.
                        if (this == event.call && timerChannel != null) {
                            timerChannel.dwellTimer?.clear()
                        }
                    }

                    channelForCall(event.call)?.let {
                        if (event.isSelectedRx) {
                            selectedRxChannelData.setValue(it)
                        }
                    }
                }

                is CallEvent.CallEnded -> {
                    Debugger.i(tag, "Call ended byMe=${event.byMe} for reason ${CallEndReason.getName(event.endReason)}")

                    val timerChannel = channelMap.values.firstOrNull { it.dwellTimer != null }
                    val requestChannel = channelForCall(event.call)

                    // Any dwell timer starts again when a call ends.
                    timerChannel?.dwellTimer?.start()

                    requestChannel?.let {
                        // A selected transmit channel that cannot initiate calls no longer keeps
                        // the transmit selection once its call ends.
                        if (!it.entry.canInitiate && selectedTxChannel() == it) {
                            updateTxSelection(true)
                        }
                    }

                    manager.setRxDisplayName("")
                    manager.dropCall(manager.queue, event.call)
                    // Keeps timestamps in step with the queue so ended calls leave no entries.
                    manager.timestamps -= event.call.index
                }

                else -> {}
            }
        }
    }
}
