package com.milalia.eptt.android.messaging

import app.messaging.OutgoingChatMessage
import com.milalia.eptt.android.common.ContactInfo
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.coroutineScope

/** A message handed to [MessageRepo.sendMessageEvent] that is not yet with the message store. */
class PendingMessage(val text: String?, val images: List<String>)

/**
 * Hands the outgoing message to the message store: the text alone, or each image path as one
 * message, the text going with the first. Every temporary id the store gives back is queued and
 * its message shown as sending.
 */
internal suspend fun sendOutGoingMessInternal(message: OutgoingChatMessage, repo: MessageRepo) {
    val paths = message.imageUri?.filterIsInstance<String>().orEmpty()
    val parts = if (paths.isEmpty()) {
        listOf(ContactInfo().apply {
            displayName = message.message?.displayName
            contactId = message.contextId
        })
    } else {
        paths.mapIndexed { index, path ->
            ContactInfo().apply {
                displayName = if (index == 0) message.message?.displayName else null
                number = path
                contactId = message.contextId
            }
        }
    }
    Debugger.i(MessageRepo.TAG, "sendOutGoingMess type=${message.messType} parts=${parts.size}")
    for (part in parts) {
        val tempId = repo.messageUseCase.sendMessage(part)
        if (tempId == -1L) {
            Debugger.w(MessageRepo.TAG, "sendOutGoingMess not sent cid=${message.contextId}")
            continue
        }
        repo.addTempId(tempId)
    }
}

/** Shows the message stored under the temporary id as sending, through the message actor. */
internal suspend fun addTempIdToMessageUsc(repo: MessageRepo, tempMessID: Long) {
    coroutineScope { with(ShowSendingMessageBlock(repo, tempMessID)) { invoke() } }
}
