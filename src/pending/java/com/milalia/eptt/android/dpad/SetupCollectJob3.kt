package com.milalia.eptt.android.dpad

import app.wrapper.ConnectionWrapper

class SetupCollectJob3(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        // Reads the same connection flow as the connection job, for authentication events.
        ConnectionWrapper(1, viewModel.eschatEventListener.connection)
            .emitAll { viewModel.onAuthenticateEvent(it) }
    }
}
