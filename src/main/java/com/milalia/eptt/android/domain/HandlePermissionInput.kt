/*
 * Routes each permission action into a permission state machine. Scope and context events ask
 * PermissionChecker to move to a new state, IDLE or PROCESS_QUEUE. Permission, request, dismiss
 * and settings events go to whichever state object PermissionStateEnum.state holds at that moment.
 * The use case's wrapper passes itself as the coroutine scope that the states run in.
 */
package com.milalia.eptt.android.domain

import app.messagedb.TimerScheduler
import app.network.ContextRequest
import app.network.DismissAction
import app.network.PermissionAction
import app.network.PermissionRequest
import app.network.RequestPermission
import app.network.ScopeEvent
import app.network.ShowSettings
import com.milalia.eptt.android.permissions.PermissionStateEnum
import com.milalia.eptt.android.permissions.PermissionChecker
import kotlinx.coroutines.CoroutineScope

/**
 * Every event is logged with its scope before it is dispatched.
 */
fun handlePermissionInput(event: PermissionAction, uiScope: CoroutineScope) {
    TimerScheduler.logInfo(
        "PQC",
        "input event=${event} uiScope=$uiScope",
    )

    // A ScopeEvent resets the machine to IDLE and a ContextRequest starts PROCESS_QUEUE. The other
    // four events act on the current state, so their effect depends on which transition came last;
    // for example, a dismissal is handled by whatever state is active then.
    when (event) {
        is ScopeEvent -> PermissionStateEnum.requestState(PermissionStateEnum.IDLE, event, uiScope)
        is ContextRequest -> PermissionStateEnum.requestState(
            PermissionStateEnum.PROCESS_QUEUE,
            event,
            uiScope,
        )
        is PermissionRequest -> PermissionStateEnum.state.checkPermissionAllowed(
            event.context,
            event.scope,
            event.id,
        )
        is RequestPermission -> PermissionStateEnum.state.requestPermission(
            event.context,
            event.id,
            event.scope,
            event.permissionFactory,
        )
        is DismissAction -> PermissionStateEnum.state.dismissed(
            event.context,
            event.id,
            event.scope,
        )
        is ShowSettings -> PermissionStateEnum.state.showSettings(
            event.id,
            event.permissionFactory,
        )
    }
}

/** The use case's own input: the dispatch above, with the use case as the states' scope. */
fun PermissionQueueUseCase.handlePermissionInput(event: PermissionAction) = handlePermissionInput(event, uiScope)

/** The use case is itself a CoroutineScope; the permission states run in it. */
private val PermissionQueueUseCase.uiScope: CoroutineScope
    get() = this

/** The state machine's transition request, which PermissionChecker implements. */
private fun PermissionStateEnum.Companion.requestState(
    state: PermissionStateEnum,
    event: PermissionAction,
    uiScope: CoroutineScope,
) = PermissionChecker.requestState(state, event, uiScope)
