/*
 * Copies the total, received and opened counts from a delivery status onto the repo message whose
 * mid matches its messageId, then stores that message back in the same list slot. If no message
 * matches, it only logs and returns.
 */
package com.milalia.eptt.android.messaging

import app.messaging.MessageDelivery as DeliveryStatus

import com.milalia.eptt.jcommon.Debugger

/**
 * Update a MessageData's Delivery status
 */
internal fun applyDeliveryStatus(repo: MessageRepo, deliveryStatus: DeliveryStatus) {
    val messages = repo.messages

    // Only the first message with a matching mid gets the new counts.
    val message = messages.firstOrNull { it.mid == deliveryStatus.messageId } ?: run {
        Debugger.i("MESSREPO", "updateMessageDeliveryStatus : message is null")
        return
    }

    val messageIndex = messages.indexOf(message)
    message.total = deliveryStatus.total
    message.received = deliveryStatus.received
    message.opened = deliveryStatus.opened

    if (messageIndex > -1 && messageIndex < repo.messages.size) {
        messages[messageIndex] = message
        Debugger.i("MESSREPO", "updateMessageDeliveryStatus : messIndex=$messageIndex upDatedMessTotal=${message.total} upDatedMessReceived=${message.received} upDateMessOpened=${message.opened}")
    }
}
