package com.milalia.eptt.android.domain

import app.injection.ServiceBindingManager

class MessageCountForCxt(private val cxtId: Long) {
    /**
     * @return the message count associated with the given contextId, or -1 for an invalid contextId
     */
    suspend operator fun invoke() : Int {
        // An unbound service or a missing database yields 0, while a cxtId of -1 yields -1.
        return (if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.run {
                // A cxtId of -1 returns -1 without touching the database.
                if (cxtId != -1L) {
                    val db = messageManager?.database
                    val columns = arrayOf("_id")

                    // Counts rows whose cid equals this context, using only the _id column.
                    db?.db?.count("cid=" + cxtId, columns)
                } else -1
            }
        } else null) ?: 0
    }
}
