/*
 * Routes the intent listener's eventFlow into a DpadEventCollector; unlike the sibling jobs it
 * reads eventFlow rather than events.
 */
package com.milalia.eptt.android.dpad

import app.dpad2.DpadEventCollector

class IntentEventsCollectJob(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        viewModel.intentEventListener.eventFlow.collect(DpadEventCollector(viewModel, 3))
    }
}
