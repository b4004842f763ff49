/*
 * Runs the use case's permission dispatch on the main dispatcher, then resumes the caller.
 */
package com.milalia.eptt.android.domain

import kotlinx.coroutines.Dispatchers
import app.network.PermissionAction
import kotlinx.coroutines.withContext

suspend fun PermissionQueueUseCase.submitPermissionInput(event: PermissionAction) {
    withContext(Dispatchers.Main) {
        handlePermissionInput(event)
    }
}
