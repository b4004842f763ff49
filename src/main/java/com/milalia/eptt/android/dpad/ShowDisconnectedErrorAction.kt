/*
 * Chooses, by the current reconnection mode, between showing the disconnected error and starting a
 * reconnection.
 */
package com.milalia.eptt.android.dpad

import app.dpad2.ErrorEvent
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.`CommonUseCase$ReconnectionEnum` as ReconnectionEnum

private fun DpadPttActivity.showDisconnectedErrorAction(errorState: ErrorEvent) {
    when (commonUseCase.reconnectionMode) {
        // Only the skip mode shows the error; every other mode is read again and passed to
        // onReconnectionState.
        ReconnectionEnum.RECONNECT_SKIP -> showDisconnectedError(errorState, false)
        else -> onReconnectionState(commonUseCase.reconnectionMode)
    }
}
