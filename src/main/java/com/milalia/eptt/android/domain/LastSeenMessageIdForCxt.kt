/*
 * Returns the stored timestamp of a context's info, or -1 when unbound or any lookup step is null.
 */
package com.milalia.eptt.android.domain

import app.injection.ServiceBindingManager

class LastSeenMessageIdForCxt(private val cxtId: Long) {
    suspend operator fun invoke() : Long = (if (ServiceBindingManager.bound) {
        ServiceBindingManager.binder?.service?.coreManager?.messageManager?.database?.getMessageContextInfo(cxtId)?.timestamp
    } else null) ?: -1L
}
