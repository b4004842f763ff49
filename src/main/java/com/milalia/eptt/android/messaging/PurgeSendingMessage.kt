/*
 * Two predicates compare against one message id: one converts any Number to Long first, and the
 * other matches a MessageData by its mid.
 */
package com.milalia.eptt.android.messaging

import com.milalia.eptt.android.common.MessageDetails as MessageData

private class PurgeSendingMessage(
    private val messageId: Long
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return (p1 as Number).toLong() == messageId
    }
}

private class PurgeMessageMatcher(
    private val messageId: Long
) : (MessageData) -> Boolean  {
    override fun invoke(p1: MessageData): Boolean {
        return p1.mid == messageId
    }
}
