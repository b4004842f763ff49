/*
 * Queries the metadata table for a context's mid values in ascending timestamp order, and passes a
 * MessagePositionCursorReader into the query call.
 */
package com.milalia.eptt.android.domain

import app.injection.ServiceBindingManager
import app.messagedb.MessagePositionCursorReader
import com.milalia.eptt.jcommon.Debugger

/**
 * This gets the actual position of a message with ID `msgId`
 * **in the DB** regarding the given context `cxtId`.
 */
class MessagePositionInDb(private val cxtId: Long, private val msgId: Long) {
    suspend operator fun invoke() : Int {
        // The result is -1 when the service is unbound or any step in the chain is null.
        return (if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.messageManager?.run {
                val db = database
                // The single argument binds cxtId to the cid=? placeholder.
                var args = arrayOf(cxtId.toString())
                Debugger.i("MDB", "getPositionOfMessageInContext cid=$cxtId, mid=$msgId")
                MessagePositionCursorReader(msgId, db, cxtId.toString()).run {
                    // The reader goes in as the last argument, and the value the query returns is
                    // cast to Int, which throws for any other type.
                    db.db.query(
                        "metadata",
                        arrayOf("mid"),
                        "cid=?",
                        args,
                        null,
                        "timestamp ASC",
                        null,
                        this
                    ) as Int
                }
            }
        } else null) ?: -1
    }
}
