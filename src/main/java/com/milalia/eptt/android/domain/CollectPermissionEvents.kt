package com.milalia.eptt.android.domain

import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Suspends for as long as the event flow is collected, handling each event in order.
 */
suspend fun PermissionQueueUseCase.collectPermissionEvents() {
    Debugger.i("PQC", "collect PQC onStarted")
    this.sdkEventListener.events.collect { event -> handlePermissionInput(event) }
}

/** Starts the queue's collection in the use case's own scope, and the queue itself once the service runs. */
fun PermissionQueueUseCase.launchPermissionQueue(): Job = launch { collectPermissionEvents() }.also { startScopeWhenBound() }
