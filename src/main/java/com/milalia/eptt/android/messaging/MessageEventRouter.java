/*
 * Holds the message repo and export repo and turns new-message and message-update notifications
 * into coroutines launched in those repos. The register methods store a repo and then start the
 * matching listener in this router's scope, whose context is the Default dispatcher. The export
 * path runs only for events flagged as export while exportRepo is set. The regular repo is
 * notified for every event, export or not, whenever repo is set.
 */
package com.milalia.eptt.android.messaging;

import app.text.Checks;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.CollectionsKt;

import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.coroutines.CoroutineContext;

import java.util.Collection;

import app.util.DebugLog;

import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;

import app.voice.LogHelper;

import app.messaging.MessageSink;
import app.messaging.MessageUpdate;
import app.messaging.MessageUpdateEvent;
import app.messaging.NewMessage;
import com.milalia.eptt.android.service.ServiceCallback;


public final class MessageEventRouter implements CoroutineScope {
    public final MessageManagerEventListener eventListener;
    /**
     * Null until registerMessExportListener runs; until then export handling is skipped.
     */
    public MessageExportRepoImpl exportRepo;
    /**
     * Null until registerMessSdkListener runs; until then repo notifications are skipped.
     */
    public MessageSink repo;

    public MessageEventRouter(MessageManagerEventListener messageManagerEventListener) {
        Checks.checkNotNullParameter("messageManagerEventListener", messageManagerEventListener);
        this.eventListener = messageManagerEventListener;
    }

    public final void onNewMessage(long contextId, long[] messageIds, boolean hasMore, boolean exportEvent) {
        // A null or empty id array stops the method before either repo is notified.
        if (messageIds == null || messageIds.length == 0) {
            return;
        }
        NewMessage newMessage = new NewMessage(contextId, messageIds, hasMore);
        long newContextId = newMessage.contextId;
        if (exportEvent) {
            Debugger.i("MDR", "message update trigger message export event");
            MessageExportRepoImpl serviceCallback = this.exportRepo;
            if (serviceCallback != null) {
                MessageExportRepoImpl messageExportRepoImpl = serviceCallback;
                // The export repo reacts only when the event's context equals its export thread
                // id. It then launches contextThreadUpDate.
                if (newContextId == messageExportRepoImpl.getExportThread().cxtThreadId) {
                    Debugger.i("MESSEXPREPO", "contextThreadUpDate context thread update size");
                    DebugLog.launch(messageExportRepoImpl, null, null, new MessageExportRepoImpl$contextThreadUpDate$1(messageExportRepoImpl, null), 3);
                }
            }
        }
        MessageSink messageSink = this.repo;
        if (messageSink != null) {
            MessageRepo messageRepo = (MessageRepo) messageSink;
            // New messages are not forwarded while the repo's conversationId is 0.
            if (messageRepo.conversationId != 0) {
                StringBuilder sb = new StringBuilder("newMessage : new mess for contextId ");
                sb.append(newContextId);
                sb.append(" current Mess is ");
                sb.append(messageRepo.uiMessageIds.size());
                sb.append(" hasMore=");
                sb.append(newMessage.hasMore);
                Debugger.i("MESSREPO", sb.toString());
                DebugLog.launch(messageRepo, null, null, (scope, c) -> new NewMessageCoroutine(messageRepo, newMessage).invoke(scope, c), 3);
            }
        }
    }

    public final void handleMessageUpdate(MessageDetails messageDetails, boolean exportEvent) {
        MessageExportRepoImpl serviceCallback;
        LogHelper.logInfoBool("message exportEvent=", exportEvent, "MDR");
        if (exportEvent) {
            Debugger.i("MDR", "message exportEvent trigger message export event");
            serviceCallback = this.exportRepo;
        } else {
            serviceCallback = null;
        }
        if (serviceCallback != null) {
            MessageUpdate messageUpdate = new MessageUpdate(messageDetails);
            MessageExportRepoImpl messageExportRepoImpl = serviceCallback;
            long exportContextId = messageExportRepoImpl.getExportThread().cxtThreadId;
            // With the export thread id at -1 nothing matches. Otherwise the message's
            // channelInfo.lastUpdated must equal that id.
            if (exportContextId != -1 && messageUpdate.message.channelInfo.lastUpdated == exportContextId) {
                Debugger.i("MESSEXPREPO", "messageUpdate for context");
                DebugLog.launch(messageExportRepoImpl, null, null, new QueueExportUpdateBlock(messageExportRepoImpl, messageUpdate, null), 3);
                Collection collection = messageExportRepoImpl.getPendingIds();
                // Compares the mid, as a string, with the last pending id. For example, pending
                // ids 11 and 12 with an update for mid 12 queue it and then launch the apply
                // block. Both are launched separately.
                if (!collection.isEmpty() && String.valueOf(messageUpdate.message.mid).equals(CollectionsKt.last(collection))) {
                    Debugger.i("MESSEXPREPO", "messageUpdate last pending update message received");
                    DebugLog.launch(messageExportRepoImpl, null, null, new ApplyQueuedExportUpdatesBlock(messageExportRepoImpl, null), 3);
                }
            }
        }
        MessageSink messageSink = this.repo;
        if (messageSink != null) {
            MessageUpdate messageUpdate2 = new MessageUpdate(messageDetails);
            MessageRepo messageRepo = (MessageRepo) messageSink;
            Debugger.i("MESSREPO", "messageUpdate : update in progress");
            // The regular repo gets a MessageUpdateEvent for every update, including export
            // events.
            DebugLog.launch(messageRepo, null, null, (scope, c) -> messageRepo.sendEvent(new MessageUpdateEvent(messageUpdate2.message), c), 3);
        }
    }

    /**
     * Keeps the message repo and collects the message events for it (collector 1) in this
     * router's scope.
     */
    public final void registerMessSdkListener(MessageSink messageSink) {
        this.repo = messageSink;
        DebugLog.launch(this, null, null, (scope, c) -> MessageServiceApiRegisterMessSdkListenerKt.registerMessSdkListener(this, c), 3);
    }

    /**
     * Keeps the export repo and collects the export events for it (collector 0) in this router's
     * scope.
     */
    public final void registerMessExportListener(MessageExportRepoImpl serviceCallback) {
        this.exportRepo = serviceCallback;
        DebugLog.launch(this, null, null, (scope, c) -> MessageServiceApiRegisterMessExportListenerKt.registerMessExportListener(this, c), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getDefault();
    }
}
