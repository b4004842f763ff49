package com.milalia.eptt.android.messaging

import kotlinx.coroutines.CoroutineScope
import app.messaging.SendMessageEvent
import app.messaging.SendingMessage

// hands the sending message, if found, to the message actor
internal class ShowSendingMessageBlock(
    private val repo: MessageRepo,
    private val messageId: Long
) {
    suspend operator fun CoroutineScope.invoke() {
        // When no message has this id nothing is sent.
        val message = repo.messageUseCase.getMessage(messageId) ?: return
        // The 0 is passed as is to SendingMessage.
        repo.sendEvent(SendMessageEvent().apply { sendingMessage = SendingMessage(messageId, 0, message) })
    }
}
