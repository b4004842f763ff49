package com.milalia.eptt.android.dpad

import app.dpad2.DpadEventCollector

class SetupCollectJob6(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        // Suspends indefinitely, forwarding every call event.
        viewModel.callEventListener.events.collect(DpadEventCollector(viewModel, 4))
    }
}
