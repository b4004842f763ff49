package com.milalia.eptt.android.domain.emergency

/* Collects the call manager event flow and passes each event to the handler. */
suspend inline fun EmergencyUseCase.collectCallManagerEvents() {
    // Suspends until the flow completes, so callers should run this in its own coroutine.
    callManagerEventListener.eventFlow.collect {
        this.callManagerEventHandler.handle(it)
    }
}
