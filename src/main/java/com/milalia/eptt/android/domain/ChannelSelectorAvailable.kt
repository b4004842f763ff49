package com.milalia.eptt.android.domain

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.service.ChannelSelectorManager
import com.milalia.eptt.android.service.CoreServiceManager

/**
 * Asks the bound service's channel selector whether it is available;
 * false when the service is not bound or has no channel selector.
 */
fun channelSelectorAvailable(): Boolean {
    // A bound service with no selector yields null, which the outer elvis turns into false.
    return (if (ServiceBindingManager.bound) {
        val service: CoreServiceManager? = ServiceBindingManager.binder?.service?.coreManager
        val manager: ChannelSelectorManager? = service?.coreClientManager
        manager?.isAnyReceiverAvailable()
    } else false) ?: false
}
