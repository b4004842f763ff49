/*
 * Forwards every event from the view model's call event listener into a DpadEventCollector,
 * suspending while it collects.
 */
package com.milalia.eptt.android.dpad

import app.dpad2.DpadEventCollector

class CallEventsCollectJob(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        viewModel.callEventListener.events.collect(DpadEventCollector(viewModel, 4))
    }
}
