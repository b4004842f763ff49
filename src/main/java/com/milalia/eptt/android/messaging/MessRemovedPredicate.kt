/*
 * Function object that matches a MessageData whose mid equals the given id, for filtering or
 * removal.
 */
package com.milalia.eptt.android.messaging

import com.milalia.eptt.android.common.MessageDetails as MessageData

    internal class MessRemovedPredicate(
        private val id: Long
    ) : (MessageData) -> Boolean {
        override fun invoke(t: MessageData): Boolean {
            return t.mid == id
        }
    }
