package com.milalia.eptt.android.dpad

class SetupCollectJob4(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        // Suspends indefinitely, forwarding every call manager event.
        viewModel.callManagerEventListener.events.collect { viewModel.onSpeakAuthorizationChanged(it) }
    }
}
