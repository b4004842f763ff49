/*
 * Runs an actor that takes MessageEvents from its channel one at a time and applies each one to
 * repo.messages, the list shared with the UI. Events are handled in arrival order, so one event's
 * changes finish before the next event starts. Send and sent events replace a temporary entry with
 * the confirmed message and reset the compose state. Update, delivery and purge events are passed
 * on to the repo. After every event the whole list is emitted to the UI.
 */
package com.milalia.eptt.android.messaging

import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.messaging.MessageRepo.Companion.TAG
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.consumeEach
import app.messaging.MessageEvent
import app.messaging.MessageDeliveredEvent
import app.messaging.MessageSentEvent
import app.messaging.MessageUpdateEvent
import app.messaging.MessagesClearedEvent
import app.messaging.NewMessageEvent
import app.messaging.NoopEvent
import app.messaging.PurgeSendingMessage
import app.messaging.ResetComposeState
import app.messaging.SendMessageEvent
import app.messaging.SendingComposeState
import com.milalia.eptt.android.common.MessageDetails

@OptIn(ExperimentalCoroutinesApi::class)
internal class MessageActorLoop(
    private val repo: MessageRepo
) {
    suspend operator fun ActorScope<MessageEvent>.invoke() {
        // If the channel is already closed, the loop returns without consuming anything.
        if (isClosedForReceive) {
            Debugger.i(TAG, " message actor closed shop for the day")
            return
        }
        Debugger.i(TAG, "messageActor : open for business")
        channel.consumeEach { event ->
            when (event) {
                is SendMessageEvent -> {
                    val messageList = repo.messages
                    val messageData = event.sendingMessage.message
                    // This is a duplicate guard: a message already in the list is not added again,
                    // but the compose state is still set to not-sending.
                    if (!messageList.contains(messageData)) {
                        Debugger.i(TAG, " messageActor : adding mess to queue")
                        messageList.add(messageData)
                    }
                    repo.emitUiState(SendingComposeState(false))
                }
                is MessageSentEvent -> {
                    val messageList = repo.messages
                    if (messageList.isNotEmpty()) {
                        val origMessId = event.message.tempId
                        // No entry carrying the temp id gives an index of -1, so the bounds check
                        // skips the replacement and the compose state is left as it is. For
                        // example, a temp id matching index 2 of 5 entries passes the check.
                        val origIndex = messageList.indexOf(messageList.firstOrNull { it.mid == origMessId })
                        if (origIndex >= 0 && origIndex < messageList.size) {
                            // The temp id is dropped only when a matching entry was found and
                            // replaced.
                            repo.tempIds.remove(origMessId)
                            Debugger.i(
                                TAG,
                                "messageActor temp Mess removed=${messageList.filterNot { it.mid == origMessId }}"
                            )
                            // The temporary entry goes and the recalled message is appended.
                            messageList.removeAt(origIndex)
                            messageList.add(event.message.message)

                            // reset state
                            repo.emitUiState(ResetComposeState.INSTANCE)
                        }
                    } else Debugger.w(TAG, "getMessageById messageList is empty")
                }
                is MessageUpdateEvent -> {
                    val currentQueue = event.update
                    repo.updateMessageData(currentQueue)
                }
                is MessageDeliveredEvent -> {
                    val currentQueue = event.delivered
                    repo.updateMessageDeliveryStatus(currentQueue)
                }
                is NewMessageEvent -> {
                    @Suppress("UNCHECKED_CAST")
                    val currentQueue = event.newMessages as List<MessageDetails>
                    Debugger.i(TAG, "messageActor : size of new messages being added ${currentQueue.size}")
                    // The new messages are appended without the duplicate check that
                    // SendMessageEvent uses.
                    repo.messages.addAll(currentQueue)
                }
                is PurgeSendingMessage -> {
                    repo.purgeSendingMessage(event.messageId)
                }
                is MessagesClearedEvent -> {
                    repo.messages.clear()
                }
                is NoopEvent -> {
                    // The list is not changed here, yet the emit after the when block still runs.
                    repo.getLastSeenMessage(repo.messages)
                }
            }

            // refresh the UI
            repo.emitMessages(repo.messages)
        }
    }
}
