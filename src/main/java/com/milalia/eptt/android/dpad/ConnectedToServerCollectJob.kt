/*
 * Reads the ESChat listener stream but lets only ConnectedToServerEvent items reach a
 * DpadEventCollector; filterIsInstance drops every other event type before collection.
 */
package com.milalia.eptt.android.dpad

import app.dpad2.DpadEventCollector
import app.events.ConnectedToServerEvent
import kotlinx.coroutines.flow.filterIsInstance

class ConnectedToServerCollectJob(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        viewModel.eschatEventListener.events.filterIsInstance<ConnectedToServerEvent>()
            .collect(DpadEventCollector(viewModel, 1))
    }
}
