/*
 * Restarts the core through the bound service's core manager, and the reconnection enum decides
 * how it starts again. The core is stopped first and onCoreStopped is called before any restart.
 * Other enum values therefore leave the core stopped. Nothing happens when the service is unbound
 * or any link in the binder chain is null.
 */
package com.milalia.eptt.android

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.domain.`CommonUseCase$ReconnectionEnum`
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.CoroutineScope

class CoreReconnectTask(
    private val activity: PttActivity,
    private val reconnectionEnum: `CommonUseCase$ReconnectionEnum`
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(activity) {
            // STOP CORE Service
            if (ServiceBindingManager.bound) {
                ServiceBindingManager.binder?.service?.coreManager?.let { serviceManager ->
                    serviceManager.stopCore()
                    onCoreStopped()
                    // The activation code is read after stopCore. With RECONNECT_NO_PROV_CONFIG, a
                    // non-null code restarts the core with that code, and a null code falls back
                    // to a plain startCore.
                    val ac = serviceManager.getActivationCode()
                    Debugger.w("PTT", "reconnect: reconState=$reconnectionEnum ac=$ac")
                    when (reconnectionEnum) {
                        `CommonUseCase$ReconnectionEnum`.RECONNECT_FULL_CONFIG -> {
                            serviceManager.startCore()
                        }
                        `CommonUseCase$ReconnectionEnum`.RECONNECT_NO_PROV_CONFIG -> {
                            if (ac != null)
                                serviceManager.startCoreWithActivationCode(ac)
                            else
                                serviceManager.startCore()
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }
    }
}
