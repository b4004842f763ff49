package com.milalia.eptt.android.domain

import app.coroutine.scope.AppDispatchers
import app.network.PermissionAction
import kotlinx.coroutines.withContext

/**
 * Switches to the main dispatcher so events are handled on the same thread as UI work.
 */
suspend fun PermissionQueueUseCase.submitPermissionInput(event: PermissionAction) {
    withContext(AppDispatchers.main) {
        handlePermissionInput(event)
    }
}
