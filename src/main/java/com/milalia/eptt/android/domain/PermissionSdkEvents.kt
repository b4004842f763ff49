package com.milalia.eptt.android.domain

import android.content.Context
import app.events.SessionStateEvent
import app.injection.ServiceBindingManager
import app.network.PermissionAction
import app.network.ScopeEvent
import com.milalia.eptt.android.permissions.PermissionChecker
import com.milalia.eptt.android.permissions.PermissionStateEnum
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import kotlinx.coroutines.launch

/**
 * Of the SDK's event stream the permission queue takes the permission actions; a session state
 * change (registered or not) starts the queue again for the scope it gives while the queue is at
 * its start (empty), so a request queued or being answered stays. Other events pass it by.
 */
fun PermissionQueueUseCase.handlePermissionInput(event: ESChatEvent) {
    if (event is SessionStateEvent) {
        if (PermissionStateEnum.queue.isEmpty()) ServiceBindingManager.binder?.service?.let { startScope(it) }
        return
    }
    val action = (event as Any) as? PermissionAction ?: return
    handlePermissionInput(action)
}

/**
 * Starts the permission queue for the current scope (NECESSARY before registration, PROVISIONED
 * after it): the machine leaves STOPPING for IDLE, and IDLE queues the scope's missing permissions
 * and shows the first of them.
 */
fun PermissionQueueUseCase.startScope(context: Context) {
    val event = ScopeEvent(context, PermissionChecker.getPermissionScope())
    handlePermissionInput(event)
    if (PermissionStateEnum.state == PermissionStateEnum.IDLE) {
        PermissionStateEnum.state.process(context, event)
    }
}

/** Once the service runs (the binding is ready), the queue starts with its context. */
fun PermissionQueueUseCase.startScopeWhenBound() {
    ServiceBindingManager.runWhenBound(hashCode(), 0) {
        ServiceBindingManager.binder?.service?.let { service -> launch { startScope(service) } }
    }
}
