/*
 * Routes the fatal-crash use case's events into a DpadEventCollector tied to the view model,
 * suspending while the flow is collected.
 */
package com.milalia.eptt.android.dpad

import app.dpad2.DpadEventCollector

class FatalCrashEventsCollectJob(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        viewModel.fatalCrashUseCase.events.collect(DpadEventCollector(viewModel, 5))
    }
}
