/*
 * When invoked, it acts only if the service binding is up and a core manager can be reached. It
 * then passes the configuration to the owner and starts unlock event collection in the background.
 */
package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.jcommon.Debugger
import app.injection.ServiceBindingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class CurrentTxUnlockCallback(
    private val owner: CurrentTX,
) : () -> Unit {
    override fun invoke() {
        if (ServiceBindingManager.bound) {
            val service = ServiceBindingManager.binder?.service?.coreManager
            if (service != null) {
                Debugger.i("CHLTX", "bound with service")
                // A null configuration skips only this update, and collection still starts.
                service.configuration?.let(owner::updateUnlockReceiver)

                // This new default-dispatcher scope is tied to no lifecycle.
                CoroutineScope(Dispatchers.Default).launch {
                    CurrentTxUnlockCollector(owner).run()
                }
            }
        }
    }
}
