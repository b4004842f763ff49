/*
 * Shows a list-management error dialog for an error event, skipping events whose error equals
 * Int.MIN_VALUE.
 */
package com.milalia.eptt.android

import app.chat.ErrorEvent

private fun PttActivity.observeListManagerResults(errorEvent: ErrorEvent) {
    if (errorEvent.error != Int.MIN_VALUE) {
        dialogUseCase.showListManagementError(errorEvent.error, errorEvent.extra)
    }
}
