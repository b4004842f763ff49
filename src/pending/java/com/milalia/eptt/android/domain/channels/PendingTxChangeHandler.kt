/*
 * Finishes a pending transmit move when its floor goes idle or is taken. On either event the job
 * is cleared. If the target channel is not yet tx-selected, a copy of the job's timer task still
 * scheduled with the bound service's timer is cancelled, and expired() is then called on the task
 * directly. Other call events are ignored.
 */
package com.milalia.eptt.android.domain.channels

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.sdklisteners.event.CallEvent
import com.milalia.eptt.jcommon.Debugger

internal class PendingTxChangeHandler(
    private val job: ChannelListUseCase.PendingTxJob
) : (CallEvent) -> Unit {

    override fun invoke(event: CallEvent) {
        when (event) {
            is CallEvent.FloorIdle, is CallEvent.FloorTaken -> {
                // Cleared on both floor events, whether or not the move below goes ahead.
                job.clear()
                if (!job.to.isTxSelected) {
                    Debugger.i("CHLUC", "PendingTxChange")
                    Debugger.s(
                        "CHLUC",
                        "PendingTxChange handleFloor move tx: ${job.from.name} -> ${job.to.name}"
                    )

                    // Cancel the pending task if the service still has it scheduled
                    if (ServiceBindingManager.bound) {
                        val client = ServiceBindingManager.binder
                        if (client != null) {
                            val timerService = client.service.timerService
                            if (timerService != null && timerService.scheduler.isScheduled(job.timerTask)) {
                                timerService.scheduler.timer.cancel(job.timerTask)
                            }
                        }
                    }
                    // Runs after the cancel, so the scheduled copy cannot also fire once the task
                    // has been expired here.
                    job.timerTask.expired()
                }
            }

            else -> {}
        }
    }
}
