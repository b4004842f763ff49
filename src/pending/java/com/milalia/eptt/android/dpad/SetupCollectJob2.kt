package com.milalia.eptt.android.dpad

class SetupCollectJob2(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        // Suspends for the life of the flow; each connection event is forwarded.
        viewModel.eschatEventListener.connection.collect { viewModel.onConnectionEvent(it) }
    }
}
