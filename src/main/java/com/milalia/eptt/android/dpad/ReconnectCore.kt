/*
 * Restarts the core by stopping it, then starting it again in the way the reconnection mode asks.
 * The core manager is reached only through the service binder, and only while the service is
 * bound.
 */
package com.milalia.eptt.android.dpad

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.`CommonUseCase$ReconnectionEnum` as ReconnectionEnum
import com.milalia.eptt.jcommon.Debugger

internal fun DpadPttActivity.reconnectCore(reconnectionState: ReconnectionEnum) {
    val binder = if (ServiceBindingManager.bound) {
        ServiceBindingManager.binder
    } else {
        null
    }
    // If the service is not bound, or the binder, service or core manager is null, the whole
    // reconnect is skipped, including the stop.
    binder?.service?.coreManager?.let {
        // Shutdown core
        it.stopCore()

        // Read after the core is stopped; a null here makes the no-provisioning case fall back to
        // a plain restart.
        val activationCode = commonUseCase.getDisplayName()

        Debugger.w("PTT", "reconnect: reconState=$reconnectionState ac=$activationCode")

        when (reconnectionState) {
            ReconnectionEnum.RECONNECT_FULL_CONFIG -> {
                // Start core with current configuration
                it.startCore()
            }
            ReconnectionEnum.RECONNECT_NO_PROV_CONFIG -> {
                if (activationCode != null) {
                    // Re-register using the existing activation code
                    it.startCoreWithActivationCode(activationCode)
                } else {
                    // If no existing activation code available, reconnect with existing config
                    it.startCore()
                }
            }
            else -> {
            }
        }
    }
}
