/*
 * A no-argument callback that refreshes presence only when the bound service reports the core
 * online and the use case's foreground state equals ForegroundState.INSTANCE; it logs its inputs
 * on every call.
 */
package com.milalia.eptt.android.domain

import app.injection.ForegroundState
import app.injection.ServiceBindingManager
import com.milalia.eptt.jcommon.Debugger

internal class RefreshPresenceForeground(
    private val useCase: RefreshPresenceUseCase,
    private val force: Boolean,
    private val reason: UiRequestReason
) : () -> Unit {

    override fun invoke() {
        // A null anywhere in the binder chain counts as not connected, and an unbound manager
        // skips the chain.
        val isConnectedToServer = ServiceBindingManager.bound &&
                ServiceBindingManager.binder?.service?.coreManager?.isCoreOnline() ?: false

        val fgStatus = useCase.backgroundUseCase.state.value
        Debugger.i(
            "RFUSC",
            "refreshPresenceForeground force=$force reason=${reason.name}" +
                    " isConnectedToServer=$isConnectedToServer fgStatus=$fgStatus"
        )

        if (isConnectedToServer && fgStatus == ForegroundState.INSTANCE) {
            useCase.refreshPresence(force, reason)
        }
    }
}
