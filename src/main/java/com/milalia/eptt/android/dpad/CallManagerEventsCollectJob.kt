/*
 * Forwards each call-manager listener event to a DpadEventCollector bound to the view model,
 * suspending the caller while it collects.
 */
package com.milalia.eptt.android.dpad

import app.dpad2.DpadEventCollector

class CallManagerEventsCollectJob(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        viewModel.callManagerEventListener.events.collect(DpadEventCollector(viewModel, 2))
    }
}
