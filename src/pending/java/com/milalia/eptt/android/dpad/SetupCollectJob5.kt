package com.milalia.eptt.android.dpad

class SetupCollectJob5(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        // Suspends indefinitely, forwarding every intent event.
        viewModel.intentEventListener.events.collect { viewModel.onIntentEvent(it) }
    }
}
