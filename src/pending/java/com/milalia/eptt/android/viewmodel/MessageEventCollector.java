/*
 * Routes values collected from a flow to a MessageListViewModel, chosen by the eventType fixed at
 * construction. Type 0 treats each value as a MessageManagerEvent and logs it. For results, sent
 * messages, status updates, deleted contexts, list updates and errors, it launches a matching
 * block on the view model through DebugLog.launch. emit therefore returns Unit without waiting for
 * that work. Every other type forwards the value to the view model's onChatEvent.
 */
package com.milalia.eptt.android.viewmodel;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import app.util.DebugLog;
import app.events.ContextDeletedEvent;
import app.events.MessageDeliveryStatusUpdateEvent;
import app.events.MessageErrorEvent;
import app.events.MessageListUpdateEvent;
import app.events.MessageResultEvent;
import app.events.MessageUpdateEvent;
import app.events.SentMessageEvent;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.text.Checks;
import app.util.HashUtil;
import app.voice.LogHelper;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;
import com.milalia.eptt.core.common.ErrorCode;
import com.milalia.eptt.core.common.MessagingResult;
import com.milalia.eptt.jcommon.Debugger;

public final class MessageEventCollector implements FlowCollector {
    /**
     * 0 selects MessageManagerEvent handling; any other value forwards to onChatEvent.
     */
    public final int eventType;
    public final MessageListViewModel viewModel;

    public MessageEventCollector(MessageListViewModel messageListViewModel, int eventType) {
        this.eventType = eventType;
        this.viewModel = messageListViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.eventType) {
            case 0:
                MessageListViewModel viewModel = this.viewModel;
                MessageManagerEvent event = (MessageManagerEvent) obj;
                Checks.checkNotNullParameter("event", event);
                LogHelper.logInfoStrings("onMessageManagerEvent event=", event.getName(), "MESSAGELVM");
                Unit unit = Unit.INSTANCE;
                // Only transaction type 4 with result 0 launches work, on the IO dispatcher. Type
                // 4 with any other result, type 5 and all other types are only logged.
                if (event instanceof MessageResultEvent) {
                    MessageResultEvent messageResultEvent = (MessageResultEvent) event;
                    Debugger.i("MESSAGELVM", "MessageListViewModel: new transaction succeed");
                    int transactionType = messageResultEvent.transactionType;
                    int result = messageResultEvent.result;
                    if (transactionType != 4) {
                        if (transactionType != 5) {
                            Debugger.i("MESSAGELVM", " transaction type=" + transactionType + " result=" + result);
                        } else {
                            Debugger.i("MESSAGELVM", "delete all");
                        }
                    } else {
                        Debugger.i("MESSAGELVM", "MessageListViewModel : mark all as read transaction ");
                        if (result == 0) {
                            Debugger.i("MESSAGELVM", "Success  marking as read : ");
                            DebugLog.launch(viewModel, Dispatchers.getIO(), null, new MessageListViewModel$result$1(viewModel, null), 2);
                        } else {
                            Debugger.i("MESSAGELVM", "Failed to  mark all as read");
                        }
                    }
                    return unit;
                }
                if (event instanceof SentMessageEvent) {
                    SentMessageEvent sentMessageEvent = (SentMessageEvent) event;
                    int sendResult = sentMessageEvent.result;
                    // Send result 0 launches the success block, and 105 is passed over with no
                    // work or log. Any other result is logged by name and launches the failure
                    // block.
                    if (sendResult != 0) {
                        if (sendResult != 105) {
                            Debugger.i("MESSAGELVM", "sentMessage failure result=" + MessagingResult.getName(sendResult));
                            DebugLog.launch(viewModel, null, null, new MessageListViewModel$onMessageManagerEvent$2$2(viewModel, sentMessageEvent, null), 3);
                        }
                    } else {
                        Debugger.i("MESSAGELVM", "sentMessage success");
                        DebugLog.launch(viewModel, null, null, new MessageListViewModel$onMessageManagerEvent$2$1(viewModel, sentMessageEvent, null), 3);
                    }
                    return unit;
                }
                // Status updates, delivery status updates and deleted contexts each launch a block
                // that carries the event; nothing else is done for them here.
                if (event instanceof MessageUpdateEvent) {
                    Debugger.i("MESSAGELVM", "messageUpdate : message status update");
                    DebugLog.launch(viewModel, null, null, new MessageListViewModel$onMessageManagerEvent$3$1(viewModel, (MessageUpdateEvent) event, null), 3);
                    return unit;
                }
                if (event instanceof MessageDeliveryStatusUpdateEvent) {
                    Debugger.i("MESSAGELVM", "messageDeliveryStatusUpdate : message status update");
                    DebugLog.launch(viewModel, null, null, new MessageListViewModel$onMessageManagerEvent$4$1(viewModel, (MessageDeliveryStatusUpdateEvent) event, null), 3);
                    return unit;
                }
                if (event instanceof ContextDeletedEvent) {
                    DebugLog.launch(viewModel, null, null, new MessageListViewModel$onMessageManagerEvent$5$1(viewModel, (ContextDeletedEvent) event, null), 3);
                    return unit;
                }
                if (event instanceof MessageListUpdateEvent) {
                    MessageListUpdateEvent messageListUpdateEvent = (MessageListUpdateEvent) event;
                    StringBuilder builder = new StringBuilder("MessageListUpdate  totalCount ");
                    int totalCount = messageListUpdateEvent.totalCount;
                    builder.append(totalCount).append("  newMessage count = ");
                    int newMessageCount = messageListUpdateEvent.newMessageCount;
                    HashUtil.appendLogBool(builder.append(newMessageCount).append(" unOpenedCount ").append(messageListUpdateEvent.unopenedCount).append(" hasMore="), messageListUpdateEvent.hasMore, "MESSAGELVM");
                    // Example: totalCount 5 with newMessageCount 0 is only logged. newMessageCount
                    // 3 launches the update block with the event. totalCount 0 with no new
                    // messages launches the block that takes no event.
                    if (newMessageCount > 0) {
                        DebugLog.launch(viewModel, null, null, new MessageListViewModel$onMessageManagerEvent$6$1(viewModel, messageListUpdateEvent, null), 3);
                    } else if (totalCount == 0) {
                        DebugLog.launch(viewModel, null, null, new MessageListViewModel$onMessageManagerEvent$6$2(viewModel, null), 3);
                    }
                    return unit;
                }
                // Any other MessageManagerEvent subtype ends here, with only the log line above.
                if (!(event instanceof MessageErrorEvent)) {
                    return unit;
                }
                MessageErrorEvent messageErrorEvent = (MessageErrorEvent) event;
                int error = messageErrorEvent.error;
                Debugger.i("MESSAGELVM", "message error=" + ErrorCode.getName(error) + " extra=" + messageErrorEvent.extra);
                // The error code goes to the launched block; the extra value is only logged.
                DebugLog.launch(viewModel, null, null, new MessageListViewModel$error$1(viewModel, error, null), 3);
                return unit;
            // Type 1 and every other type besides 0 forward the value unchanged to onChatEvent;
            // the two branches do the same thing.
            case 1:
                this.viewModel.onChatEvent((ESChatEvent) obj);
                return Unit.INSTANCE;
            default:
                this.viewModel.onChatEvent((ESChatEvent) obj);
                return Unit.INSTANCE;
        }
    }
}
