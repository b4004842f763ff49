package com.milalia.eptt.android.dpad

class SetupCollectJob6(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        // Suspends indefinitely, forwarding every call event.
        viewModel.callEventListener.events.collect { viewModel.onCallEvent(it) }
    }
}
