package com.milalia.eptt.android.dpad

class SetupCollectJob7(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        // Suspends indefinitely, forwarding every fatal crash event.
        viewModel.fatalCrashUseCase.events.collect { viewModel.onFatalCrashEvent(it) }
    }
}
