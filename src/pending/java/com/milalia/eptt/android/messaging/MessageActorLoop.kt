package com.milalia.eptt.android.messaging

import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.messaging.MessageRepo.Companion.TAG
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.consumeEach
import messagestate.MessageActorEvent

/**
 * Runs as the body of a coroutine actor, so events are handled one at a time and only this loop
 * changes the repo's message list.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class MessageActorLoop(
    private val repo: MessageRepo
) {
    suspend operator fun ActorScope<MessageActorEvent>.invoke() {
        // An actor whose channel is already closed has nothing to consume, so it returns without
        // emitting anything.
        if (isClosedForReceive) {
            Debugger.i(TAG, " message actor closed shop for the day")
            return
        }
        Debugger.i(TAG, "messageActor : open for business")
        channel.consumeEach { event ->
            when (event) {
                is MessageActorEvent.MessageReceived -> {
                    val messageList = repo.getMessages()
                    val messageData = event.data.message
                    // Duplicates are skipped by equality, but the sending state is reset either
                    // way.
                    if (!messageList.contains(messageData)) {
                        Debugger.i(TAG, " messageActor : adding mess to queue")
                        messageList.add(messageData)
                    }
                    repo.emitUiState(ComposeState.Sending(false))
                }
                is MessageActorEvent.MessageRecalled -> {
                    val messageList = repo.getMessages()
                    if (messageList.isNotEmpty()) {
                        val origMessId = event.data.messageId
                        // The index is -1 when no message has this id, which the range check below
                        // filters out.
                        val origIndex = messageList.indexOf(messageList.firstOrNull { it.mid == origMessId })
                        if (origIndex >= 0 && origIndex < messageList.size) {
                            repo.tempMessageIds.remove(origMessId)
                            Debugger.i(
                                TAG,
                                "messageActor temp Mess removed=${messageList.filterNot { it.mid == origMessId }}"
                            )
                            // The recalled message is appended, not put in place of the original
                            // entry.
                            messageList.add(event.data.message)

                            // reset state
                            repo.emitUiState(ComposeState.Idle)
                        }
                    } else Debugger.w(TAG, "getMessageById messageList is empty")
                }
                is MessageActorEvent.MessageUpdated -> {
                    val currentQueue = event.message
                    repo.updateMessageData(currentQueue)
                }
                is MessageActorEvent.DeliveryStatusUpdated -> {
                    val currentQueue = event.status
                    repo.updateMessageDeliveryStatus(currentQueue)
                }
                is MessageActorEvent.MessagesAdded -> {
                    val currentQueue = event.messages
                    Debugger.i(TAG, "messageActor : size of new messages being added ${currentQueue.size}")
                    // Unlike MessageReceived, no duplicate check is made here.
                    repo.getMessages().addAll(currentQueue)
                }
                is MessageActorEvent.MessagesPrepended -> {
                    repo.purgeSendingMessage(event.messageId)
                }
                is MessageActorEvent.MessagesCleared -> {
                    repo.getMessages().clear()
                }
                is MessageActorEvent.LastSeenUpdated -> {
                    repo.getLastSeenMessage(repo.getMessages())
                }
            }

            // refresh the UI
            repo.emitMessages(repo.getMessages())
        }
    }
}
