/*
 * Looks up the first message of a context through the bound service, giving null when unbound.
 */
package com.milalia.eptt.android.domain

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.common.MessageDetails

class FirstMessageInCxt(private val cxtId: Long) {
    suspend operator fun invoke(): MessageDetails? = if (ServiceBindingManager.bound) {
        // Any null step in the chain also yields null.
        ServiceBindingManager.binder?.service?.coreManager?.messageManager?.getMessagesByContext2(cxtId, 0, 1, false)?.firstOrNull()
    } else null
}
