/*
 * Emits a refresh request only on true; false does nothing.
 */
package com.milalia.eptt.android.domain

suspend fun RefreshPresenceUseCase.setConnectedStatus(connected: Boolean) {
    if (connected) {
        refreshRequests.emit(true)
    }
}
