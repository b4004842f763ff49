/*
 * Takes message manager events from a flow and turns each into view model work. That work is a
 * list action sent with sendMessListEvent, an error report, or a follow-up call such as
 * markAllAsReadEvent or sentMessageSuccess. Every branch that acts does so in a coroutine launched
 * on the model, so emit returns without waiting for that work. A result of 0 selects the success
 * path and any other value selects the failure path. Transaction types other than 4 only produce
 * log lines.
 */
package com.milalia.eptt.android.viewmodel

import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent
import com.milalia.eptt.core.common.ErrorCode
import com.milalia.eptt.core.common.MessagingResult
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import messagelist.DeliveryStatus
import messagelist.MessageListAction
import utils.messagingResultToErrorCode

// Turns message manager events into message list actions on the view model.
class MessageEventCollector<T>(private val model: MessageListViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a MessageManagerEvent makes this cast throw ClassCastException. An
        // event that matches no branch below produces only the log line.
        val event = value as MessageManagerEvent
        Debugger.i("MESSAGELVM", "onMessageManagerEvent : event=${event::class.java.simpleName}")
        when (event) {
            is MessageManagerEvent.RecipientEvent -> {
                val transactionType = event.transactionType
                val result = event.result

                Debugger.i("MESSAGELVM", "MessageListViewModel: new transaction succeed")

                when (transactionType) {
                    // Type 5 is only logged, and the list is not touched.
                    5 -> {
                        Debugger.i("MESSAGELVM", "delete all")
                    }
                    4 -> {
                        Debugger.i("MESSAGELVM", "MessageListViewModel : mark all as read transaction ")
                        // Only a result of 0 counts as success. Any other value logs a failure and
                        // leaves the list unchanged.
                        if (result == 0) {
                            Debugger.i("MESSAGELVM", "Success  marking as read : ")
                            // This is the only launch here that names the main dispatcher. Refresh
                            // is sent before markAllAsReadEvent runs, and both run in one
                            // coroutine, so the refresh request always comes first.
                            model.launch(model.dispatcher.main()) {
                                model.sendMessListEvent(MessageListAction.Refresh)
                                model.markAllAsReadEvent()
                            }
                        } else {
                            Debugger.i("MESSAGELVM", "Failed to  mark all as read")
                        }
                    }
                    else -> Debugger.i("MESSAGELVM", " transaction type=$transactionType result=$result")
                }
            }
            is MessageManagerEvent.StatusUpdateEvent -> {
                val result = event.result
                // Zero takes the success path. Any other value is mapped to an error code by
                // messagingResultToErrorCode and emitted as the error state.
                if (result == 0) {
                    Debugger.i("MESSAGELVM", "sentMessage success")
                    model.launch {
                        sentMessageSuccess(model)
                    }
                } else {
                    Debugger.i("MESSAGELVM", "sentMessage failure result=${MessagingResult.getName(result)}")
                    model.launch {
                        model.emitErrorState(messagingResultToErrorCode(event.result))
                    }
                }
            }
            is MessageManagerEvent.MessageReceivedEvent -> {
                Debugger.i("MESSAGELVM", "messageUpdate : message status update")
                model.launch {
                    model.sendMessListEvent(MessageListAction.MessageStatus(event.status))
                }
            }
            is MessageManagerEvent.TransferProgressEvent -> {
                Debugger.i("MESSAGELVM", "messageDeliveryStatusUpdate : message status update")
                model.launch {
                    // Copies the event's message id, recipient id, status, reason and timestamp
                    // into DeliveryStatus in that constructor order.
                    model.sendMessListEvent(
                        MessageListAction.DeliveryStatusUpdate(
                            DeliveryStatus(
                                event.messageId,
                                event.recipientId,
                                event.status,
                                event.reason,
                                event.timestamp
                            )
                        )
                    )
                }
            }
            is MessageManagerEvent.MessageIdEvent -> {
                model.launch {
                    model.sendMessListEvent(MessageListAction.MessageId(event.messageId))
                }
            }

            is MessageManagerEvent.CountEvent -> {
                Debugger.i(
                    "MESSAGELVM",
                    "MessageListUpdate  totalCount" + " ${event.totalCount}" + " " +
                        " newMessage count = ${event.newMessageCount}" + " unOpenedCount ${event.unopenedCount}"
                )

                // New messages take priority over an empty total. Total 0 with new 0 sends Clear,
                // total 0 with new 2 sends Refresh, and total 5 with new 0 sends nothing.
                if (event.newMessageCount > 0) {
                    model.launch {
                        model.sendMessListEvent(MessageListAction.Refresh)
                    }
                } else if (event.totalCount == 0) {
                    model.launch {
                        model.sendMessListEvent(MessageListAction.Clear)
                    }
                }
            }
            is MessageManagerEvent.ErrorTextEvent -> {
                val errorCode = event.errorCode
                // The extra value is only logged, and reportError receives just the error code.
                val aux = event.extra
                Debugger.i("MESSAGELVM", "message error=${ErrorCode.getName(errorCode)} extra=$aux")
                model.launch {
                    reportError(model, errorCode)
                }
            }
        }
    }
}
