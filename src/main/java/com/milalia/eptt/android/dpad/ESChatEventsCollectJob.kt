/*
 * Passes the whole ESChat listener stream, unfiltered, to a DpadEventCollector, unlike the
 * connected-to-server job that filters the same listener.
 */
package com.milalia.eptt.android.dpad

import app.dpad2.DpadEventCollector

class ESChatEventsCollectJob(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        viewModel.eschatEventListener.events.collect(DpadEventCollector(viewModel, 0))
    }
}
