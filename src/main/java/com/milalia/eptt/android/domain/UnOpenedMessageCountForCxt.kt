package com.milalia.eptt.android.domain

import app.injection.ServiceBindingManager

class UnOpenedMessageCountForCxt(private val cxtId: Long) {
    /**
     * @return the unopened message count associated with the given contextId
     */
    suspend operator fun invoke(): Int {
        // Gives 0 when the service is unbound or the manager is missing, so callers cannot tell
        // that apart from no unopened messages.
        return (if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.messageManager?.getUnopenedCountForContext(cxtId)
        } else null) ?: 0
    }
}
