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

/** Starts the queue's collection in the use case's own scope. */
fun PermissionQueueUseCase.launchPermissionQueue(): Job = launch { collectPermissionEvents() }

/** Of the SDK's event stream the queue takes only the permission actions; other events pass it by. */
fun PermissionQueueUseCase.handlePermissionInput(event: com.milalia.eptt.android.sdklisteners.event.ESChatEvent) {
    val action = (event as Any) as? app.network.PermissionAction ?: return
    handlePermissionInput(action)
}
