/*
 * Writes a message id into the lastMid column of the context row whose _id matches the context id.
 */
package com.milalia.eptt.android.domain

import android.content.ContentValues
import app.injection.ServiceBindingManager
import app.voice.LogHelper
import com.milalia.eptt.jcommon.Debugger

/**
 * @param cxtId sets the given messageId as the last seen messageId for this context
 */
class SetLastSeenMessageMidForCxt(private val msgId: Long, private val cxtId: Long) {
    suspend operator fun invoke() {
        // Logging happens before the bound check, so the request is logged even when nothing is
        // written.
        LogHelper.appendLogLong(StringBuilder("setLastSeenMessagePosForCxt saving last seen mid=")
            .append(msgId).append(" for cxtId="), cxtId, "CONVTUS")

        // Nothing is written when the service is unbound or any step in the chain is null.
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.messageManager?.run {
                val db = database
                val cid = cxtId.toString()
                // The context id is bound to the _id=? placeholder as a string.
                val args = arrayOf(cid)
                Debugger.i("MDB", "setLastSeenMessageForContext=$cid, mid=$msgId")
                val values = ContentValues()
                values.put("lastMid", msgId)
                db.db.update(
                    "context",
                    values,
                    "_id=?",
                    args
                )
            }
        }
    }
}
