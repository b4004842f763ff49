package com.milalia.eptt.android.messaging

import kotlinx.coroutines.CoroutineScope
import messagestate.MessageActorEvent
import messagestate.MessageWithData

// hands the sending message, if found, to the message actor
internal class ShowSendingMessageBlock(
    private val repo: MessageRepo,
    private val messageId: Long
) {
    suspend operator fun CoroutineScope.invoke() {
        // When no message has this id nothing is sent.
        val message = repo.messageUseCase.getMessage(messageId) ?: return
        // The 0 is passed as is to MessageWithData.
        repo.sendEvent(MessageActorEvent.MessageReceived(MessageWithData(messageId, 0, message)))
    }
}
