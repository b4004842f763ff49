/*
 * Flow collector that routes each message-manager event by its type. Message and contact updates
 * go to MessageEventRouter. Send results, delivery status and transaction results go straight to
 * the router's repo, cast to MessageRepo, by launching coroutines in it. collectorId picks the
 * mode: export mode handles only message and contact updates, flagged as export events. Regular
 * mode handles sent, contact, update, delivery, error and result events. emit never suspends
 * itself; all slower work runs in launched coroutines, and repo-dependent events that arrive while
 * router.repo is null are dropped.
 */
package com.milalia.eptt.android.messaging;

import kotlinx.coroutines.Dispatchers;

import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.events.ContactUpdateEvent;
import app.events.MessageDeliveryStatusUpdateEvent;
import app.events.MessageErrorEvent;
import app.events.MessageResultEvent;
import app.events.MessageUpdateEvent;
import app.events.SentMessageEvent;

import kotlinx.coroutines.flow.FlowCollector;

import app.util.DebugLog;

import app.voice.LogHelper;

import app.messaging.MessageDelivery;
import app.messaging.MessageDeliveredEvent;
import app.messaging.MessageSent;
import app.messaging.MessageSink;

public final class MessageEventCollector implements FlowCollector {
    // 0 handles message export events, any other value the regular message events
    public final int collectorId;
    /**
     * The router's repo and exportRepo fields are read fresh for each event, so events before
     * registration find them null.
     */
    public final MessageEventRouter router;

    public MessageEventCollector(MessageEventRouter messageEventRouter, int collectorId) {
        this.collectorId = collectorId;
        this.router = messageEventRouter;
    }

    /**
     * Always returns Unit. Event types not matched in the current mode are ignored without
     * logging, apart from the export-mode log line.
     */
    public final Object handleEvent(MessageManagerEvent messageManagerEvent) {
        Unit unit = Unit.INSTANCE;
        int id = this.collectorId;
        MessageEventRouter messageEventRouter = this.router;
        switch (id) {
            case 0:
                Debugger.i("MDR", "onMessageExportManagerEvent mess export event");
                if (messageManagerEvent instanceof MessageUpdateEvent) {
                    messageEventRouter.handleMessageUpdate(((MessageUpdateEvent) messageManagerEvent).message, true);
                } else if (messageManagerEvent instanceof ContactUpdateEvent) {
                    ContactUpdateEvent contactUpdateEvent = (ContactUpdateEvent) messageManagerEvent;
                    messageEventRouter.onNewMessage(contactUpdateEvent.contextId, contactUpdateEvent.newMessageIds, contactUpdateEvent.hasMore, true);
                }
                return unit;
            default:
                if (messageManagerEvent instanceof SentMessageEvent) {
                    SentMessageEvent sentMessageEvent = (SentMessageEvent) messageManagerEvent;
                    long contextId = sentMessageEvent.contextId;
                    // Any non-null sink must be a MessageRepo, since the cast below throws
                    // otherwise.
                    MessageSink messageSink = messageEventRouter.repo;
                    if (messageSink != null) {
                        long tmpId = sentMessageEvent.tmpId;
                        long mid = sentMessageEvent.mid;
                        int result = sentMessageEvent.result;
                        MessageSent messageSent = new MessageSent(contextId, tmpId, mid, result);
                        MessageRepo messageRepo = (MessageRepo) messageSink;
                        StringBuilder sb = new StringBuilder("messageSent : mess sent mid = ");
                        sb.append(mid);
                        sb.append(" tempMid = ");
                        sb.append(tmpId);
                        Debugger.i("MESSREPO", sb.toString());
                        // Result 0 caches the remote mid for the context. It then launches the
                        // getMessageById block on the IO dispatcher with both the real mid and the
                        // temporary id.
                        switch (result) {
                            case 0:
                                messageRepo.cacheRemoteMessagingMid(mid, contextId);
                                StringBuilder sb2 = new StringBuilder("getMessageById : mid = ");
                                sb2.append(mid);
                                sb2.append(" tempMid = ");
                                sb2.append(tmpId);
                                Debugger.i("MESSREPO", sb2.toString());
                                DebugLog.launch(messageRepo, Dispatchers.getIO(), null, new MessageRepo$getMessageById$1(mid, tmpId, messageRepo, null), 2);
                                return unit;
                            // Result 105 launches only the group-blocked error block and does not
                            // cache the mid.
                            case 105:
                                Debugger.i("MESSREPO", " messageSent group messaging blocked " + result);
                                DebugLog.launch(messageRepo, null, null, new GroupBlockedErrorBlock(messageRepo, null), 3);
                                return unit;
                            // For any other result code, the mid is cached first, then the error
                            // block and the purge block are launched as separate coroutines.
                            // Nothing here orders them relative to each other.
                            default:
                                Debugger.i("MESSREPO", " messageSent errorCode " + result + "  ");
                                messageRepo.cacheRemoteMessagingMid(mid, contextId);
                                DebugLog.launch(messageRepo, null, null, new SendErrorBlock(messageRepo, messageSent, null), 3);
                                DebugLog.launch(messageRepo, null, null, new PurgeSendingMessageBlock(messageRepo, messageSent, null), 3);
                                return unit;
                        }
                    }
                    return unit;
                }
                if (messageManagerEvent instanceof ContactUpdateEvent) {
                    ContactUpdateEvent contactUpdateEvent = (ContactUpdateEvent) messageManagerEvent;
                    messageEventRouter.onNewMessage(contactUpdateEvent.contextId, contactUpdateEvent.newMessageIds, contactUpdateEvent.hasMore, false);
                    return unit;
                }
                if (messageManagerEvent instanceof MessageUpdateEvent) {
                    messageEventRouter.handleMessageUpdate(((MessageUpdateEvent) messageManagerEvent).message, false);
                    return unit;
                }
                if (messageManagerEvent instanceof MessageDeliveryStatusUpdateEvent) {
                    MessageDeliveryStatusUpdateEvent messageDeliveryStatusUpdateEvent = (MessageDeliveryStatusUpdateEvent) messageManagerEvent;
                    long deliveryContextId = messageDeliveryStatusUpdateEvent.contextId;
                    MessageSink messageSink2 = messageEventRouter.repo;
                    if (messageSink2 != null) {
                        // Carries the message's total, received and opened counts into a delivery
                        // event, which is sent to the repo from a launched coroutine.
                        MessageDelivery messageDelivery = new MessageDelivery(deliveryContextId, messageDeliveryStatusUpdateEvent.mid, messageDeliveryStatusUpdateEvent.total, messageDeliveryStatusUpdateEvent.received, messageDeliveryStatusUpdateEvent.opened);
                        MessageRepo messageRepo2 = (MessageRepo) messageSink2;
                        Debugger.i("MESSREPO", "messageDelivery : mess has been delivered in MESSREPO ");
                        DebugLog.launch(messageRepo2, null, null, (scope, c) -> messageRepo2.sendEvent(new MessageDeliveredEvent(messageDelivery), c), 3);
                    }
                    return unit;
                }
                // Error events are only logged, with their error and extra fields.
                if (messageManagerEvent instanceof MessageErrorEvent) {
                    MessageErrorEvent messageErrorEvent = (MessageErrorEvent) messageManagerEvent;
                    Debugger.e("MDR", messageErrorEvent.error + " " + messageErrorEvent.extra);
                    return unit;
                }
                if (messageManagerEvent instanceof MessageResultEvent) {
                    MessageResultEvent messageResultEvent = (MessageResultEvent) messageManagerEvent;
                    int transactionType = messageResultEvent.transactionType;
                    LogHelper.logInfoInt("messageTransaction messTransaction=", transactionType, "MDR");
                    MessageSink messageSink3 = messageEventRouter.repo;
                    if (messageSink3 != null) {
                        MessageRepo messageRepo3 = (MessageRepo) messageSink3;
                        StringBuilder sb3 = new StringBuilder("messageResult transactionType=");
                        sb3.append(transactionType);
                        sb3.append(" result=");
                        int resultCode = messageResultEvent.result;
                        sb3.append(resultCode);
                        Debugger.i("MESSREPO", sb3.toString());
                        // Only transaction type 2 with result 105 launches the messageResult
                        // block. Every other combination is just logged.
                        if (transactionType == 2 && resultCode == 105) {
                            DebugLog.launch(messageRepo3, null, null, new MessageRepo$messageResult$1(messageRepo3, null), 3);
                        }
                    }
                }
                return unit;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int id = this.collectorId;
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0:
                handleEvent((MessageManagerEvent) value);
                return unit;
            default:
                handleEvent((MessageManagerEvent) value);
                return unit;
        }
    }
}
