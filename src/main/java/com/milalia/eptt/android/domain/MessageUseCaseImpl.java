/*
 * Serves message data and actions for the UI from the core service's MessageCache and its
 * MessageDatabase. It looks up, and for groups and contacts creates, conversation contexts keyed
 * by participant uids or a group id. sendMessage builds an outgoing message, records a pending
 * entry, queues the send, and notifies listeners. Many reads and writes are suspending methods
 * that run generated blocks on the IO dispatcher; others are launched fire-and-forget in appScope.
 * When the service or cache is absent, lookups give -1, null, 0 or false.
 */
package com.milalia.eptt.android.domain;

import kotlin.coroutines.Continuation;


import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import dispatch.CoroutineDispatchers;
import app.injection.ServiceBindingManager;
import app.messaging.ChatMessage;
import app.messaging.ChatMessageMetaData;
import app.messaging.ExportThread;
import app.messaging.model.HtmlUtils;
import app.messagedb.AddOutgoingMessageTask;
import app.messagedb.MessageDatabase;
import app.messagedb.ResultHolder;
import app.network.ConfigurationUseCase;
import app.network.Marker;
import app.network.MessageUseCase;
import app.talnedor.bridge.ListenerRegistry;
import app.voice.LogHelper;
import messaging.task.MessageManager;
import messaging.task.GetMessageTask;
import com.milalia.eptt.android.messaging.MessageContentState;
import com.milalia.eptt.core.common.MessageMetaData;
import messaging.task.SendMessageTask;

import android.os.Handler;

import com.milalia.eptt.android.common.ChannelInfo;
import com.milalia.eptt.android.common.ContactInfo;
import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.android.common.MessageReceiverType;
import com.milalia.eptt.android.service.ChannelNotifier;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.android.service.MessageListener;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.util.messaging.MessagingDestination;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.core.common.OutgoingMessage;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Date;

public final class MessageUseCaseImpl implements MessageUseCase {
    public final CoroutineDispatchers dispatcher;

    public final ConfigurationUseCase commonUseCase;

    public final CoroutineScope appScope;

    public MessagingDestination destination;

    public MessageUseCaseImpl(
            CoroutineDispatchers dispatcher,
            ConfigurationUseCase commonUsc,
            Marker convThreadUsc,
            CoroutineScope appScope
    ) {
        this.dispatcher = dispatcher;
        this.commonUseCase = commonUsc;
        this.appScope = appScope;
        // Starts at CONTACT_LIST; the field is public and not final, so callers may change it.
        this.destination = MessagingDestination.CONTACT_LIST;
    }

    /**
     * Returns false for a null array, without logging. Otherwise it is true only when the context
     * for these uids plus the local user reports more than zero unopened messages.
     */
    public final boolean hasActiveAdhocChannelMessage(Participant[] inCallPart) {
        boolean hasMessage = false;
        if (inCallPart != null) {
            final ArrayList uids = this.getParticipantUids(inCallPart);
            final long context = this.getContextIdByContacts(uids);
            final long tmpContext = this.getContextIdByContacts(uids);
            // The lookup returns -1 when no context exists; that maps to null, so the result stays
            // false.
            final Long contextId =
                    ((tmpContext != -1L) ? Long.valueOf(tmpContext) : null);

            if (contextId != null) {
                final long id = contextId.longValue();
                Integer unOpenedCount = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder binder = ServiceBindingManager.binder;
                    if (binder != null) {
                        CoreServiceManager coreServiceManager = binder.service.coreManager;
                        if (coreServiceManager != null) {
                            MessageCache messageCache = coreServiceManager.messageManager;
                            if (messageCache != null) {
                                unOpenedCount = messageCache.getUnopenedCountForContext(id);
                            }
                        }
                    }
                }
                // A null count (no service, manager or cache) counts as no messages.
                if (unOpenedCount != null && unOpenedCount.intValue() > 0) {
                    hasMessage = true;
                }
            }

            // Builds a copy of the uids as Integers, only for the log line; the initial capacity
            // is the size of the uid list.
            ArrayList uidList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(uids, 10));
            for (Object uid : uids) {
                uidList.add(Integer.valueOf(((Number) uid).intValue()));
            }

            Debugger.s("MESSUSECASE", " activeAdhocChannelHasMessage " +
                            hasMessage + " context=" + context + " uids=" + uidList);
        }
        return hasMessage;
    }

    /**
     * Turns the uids into an int array, keys it with contextKey, and returns -1 when the service
     * is unbound or the database returns null. No context is created.
     */
    public final long getContextIdByContacts(ArrayList contactIds) {
        Long messageCntx = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager cms = binder.service.coreManager;
                if (cms != null) {
                    MessageCache messgCache = cms.messageManager;
                    if (messgCache != null) {
                        int[] ids = kotlin.collections.CollectionsKt.toIntArray(contactIds);
                        MessageDatabase messgDb = messgCache.database;
                        messageCntx = messgDb.getContextIdFor(MessageDatabase.contextKey(ids));
                    }
                }
            }
        }

        return messageCntx != null ? messageCntx.longValue() : -1L;
    }

    /**
     * Looks up the groupKey built from this id, the same key groupContextIdOrNull builds from a
     * group's id, but never creates a context; it returns -1 when none is found.
     */
    public final long getContextIdByUid(int uid) {
        Long contextId = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager cms = binder.service.coreManager;
                if (cms != null) {
                    MessageCache messgCache = cms.messageManager;
                    if (messgCache != null) {
                        MessageDatabase messgDb = messgCache.database;
                        contextId = messgDb.getContextIdFor(MessageDatabase.groupKey(null, uid));
                    }
                }
            }
        }

        return contextId != null ? contextId.longValue() : -1L;
    }

    public final Object deleteAllMessageThreads(Continuation continuation) {
        // Each suspending method here hands a block to DebugLog.withContext on the IO dispatcher
        // and returns that block's result or a suspension marker through the continuation.
        return DebugLog.withContext(Dispatchers.getIO(), new MessageUseCaseImpl$deleteAllMessageThreads$2(2, null), continuation);
    }

    public final Object deleteMessageThread(long contextId, Continuation continuation) {
        return DebugLog.withContext(Dispatchers.getIO(), new MessageUseCaseImpl$deleteMessageThread$2(contextId, null), continuation);
    }

    public final Object emitMessageMetaData(Continuation continuation) {
        return DebugLog.withContext(Dispatchers.getIO(), new MessageUseCaseImpl$emitMessageMetaData$2(2, null), continuation);
    }

    public final void fetchMessageContent(ChatMessage message) {
        // Launched in appScope on the IO dispatcher, so the method returns before any content is
        // fetched.
        DebugLog.launch(this.appScope, Dispatchers.getIO(), null,
                new MessageUseCaseImpl$fetchMessageContent$1(this, message, null), 2);
    }

    /**
     * The array must not be null, since its length is read. Participants 12, 0 and 7 with local
     * user 5 give [12, 0, 7, 5], and then [12, 7, 5] after zeros are dropped.
     */
    public final ArrayList getParticipantUids(Participant[] inCallPart) {
        ArrayList uids = new ArrayList<>();
        if (inCallPart.length != 0) {
            for (Participant participant : inCallPart) {
                uids.add(Integer.valueOf(participant.userId));
            }
        }

        ConfigurationUseCase useCase = this.commonUseCase;
        // The local user is appended only when absent, so it never appears twice. If its id is 0,
        // it is added here and then dropped below.
        if (!uids.contains(useCase.getUserId())) {
            uids.add(Integer.valueOf(useCase.getUserId()));
        }

        // Drop unset (zero) user ids.
        ArrayList validUids = new ArrayList<>();
        for (Object uid : uids) {
            if (((Number) uid).intValue() != 0) {
                validUids.add(uid);
            }
        }

        ArrayList uidArray = new ArrayList<>();
        // The result is a new list, separate from the working lists above.
        kotlin.collections.CollectionsKt.toCollection(validUids, uidArray);
        return uidArray;
    }

    public final Object getMessageById(long messageId, boolean isUnOpened, Continuation continuation) {
        return DebugLog.withContext(Dispatchers.getIO(),
                new MessageUseCaseImpl$getMessageById$2(messageId, isUnOpened, null), continuation);
    }

    public final Object getMessage(long mid, boolean isUnOpened, Continuation continuation) {
        return getMessageById(mid, isUnOpened, continuation);
    }

    /** The export thread's messages from its export start position, as many as the thread held when the export began. */
    public final Object getMessagesForExport(ExportThread exportThread, Date startDate, Date endDate, Continuation continuation) {
        // The export start position goes in as mid, and the thread size at export start goes in as
        // batch.
        return getMessagesForExport(exportThread.cxtThreadId, startDate, endDate, exportThread.exportStartPos,
                exportThread.initialThreadSize, continuation);
    }

    public final Object getMessagesByContext(long contextId, int mid, int batch, Continuation continuation) {
        // Paging passes unOpened as true; the export overload below passes false.
        boolean unOpened = true;
        return DebugLog.withContext(Dispatchers.getIO(),
                new MessageUseCaseImpl$getMessagesByContext$2(contextId, mid, batch,
                        unOpened, null), continuation);
    }

    public final Object getMessagesForExport(long contextId, Date startDate, Date endDate, int mid, int batch,
            Continuation continuation) {
        boolean unOpened = false;
        return DebugLog.withContext(Dispatchers.getIO(),
                new MessageUseCaseImpl$getMessagesForExport$2(contextId, startDate, endDate,
                        batch, mid, unOpened, null), continuation);
    }

    public final Object getUnopenedMessages(Continuation continuation) {
        Debugger.i("MESSUSECASE", "getMessageCountFor : getting the total message count");

        return DebugLog.withContext(Dispatchers.getIO(), new MessageUseCaseImpl$getUnopenedMessages$2(2, null), continuation);
    }

    public final Object getUnreadCountForCxtThreads(Continuation continuation) {
        return DebugLog.withContext(Dispatchers.getIO(), new MessageUseCaseImpl$getUnreadCountForCxtThreads$2(2, null), continuation);
    }

    public final Object hasUnOpenedMessages(GroupList.Entry group, Continuation continuation) {
        return DebugLog.withContext(Dispatchers.getIO(), new MessageUseCaseImpl$hasUnOpenedMessages$2(group, this, null), continuation);
    }

    public final Object markAllAsRead(long contextId, Continuation continuation) {
        return DebugLog.withContext(Dispatchers.getIO(), new MarkContextReadBlock(contextId, null), continuation);
    }

    public final Object markAllAsRead(Continuation continuation) {
        return DebugLog.withContext(Dispatchers.getIO(), new MarkAllReadBlock(2, null), continuation);
    }

    /**
     * Fire-and-forget in appScope on the IO dispatcher; the message may still be unread when this
     * returns.
     */
    public final void markAsRead(long mid) {
        Debugger.i("MESSUSECASE", "markAsRead : marking message as read");

        DebugLog.launch(this.appScope, Dispatchers.getIO(), null, new MessageUseCaseImpl$markAsRead$1(mid, null), 2);
    }

    /**
     * Returns null for null details. The timestamp and the sender must be non-null. The summary
     * and label are turned from HTML into plain text, and the time is taken in epoch milliseconds.
     */
    public final ChatMessageMetaData toMessageSummary(MessageDetails messageDetails) {
        ChatMessageMetaData metaData = null;
        if (messageDetails != null) {
            long mid = messageDetails.mid;
            int opened = messageDetails.opened;
            int received = messageDetails.received;
            int total = messageDetails.total;
            long time = messageDetails.timestamp.getTime();
            int status = messageDetails.status;
            int type = messageDetails.type;
            String summary = HtmlUtils.htmlToPlainText(messageDetails.summary);
            String label = HtmlUtils.htmlToPlainText(messageDetails.label);
            int senderUid = messageDetails.sender.uid;
            ChannelInfo contextInfo = messageDetails.channelInfo;
            MessageParticipant[] receivers = messageDetails.receivers;

            metaData = new ChatMessageMetaData(mid, opened, received, total, time, status, type, summary, label,
                    senderUid, contextInfo, receivers);
        }

        return metaData;
    }

    public final void resetNewMessageCount() {
        DebugLog.launch(this.appScope, Dispatchers.getIO(), null, new MessageUseCaseImpl$resetNewMessageCount$1(2, null), 2);
    }

    /**
     * Returns a temporary message id (the send start time in ms) once the send is queued, or -1
     * when unbound, when a cache or manager is missing, when the group is blocked, or when there
     * are no recipients. contactId serves as the context id and displayName as the message text.
     */
    public final long sendMessage(ContactInfo outgoingMessage) {
        Long messId = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager csm = binder.service.coreManager;
                if (csm != null) {
                    Debugger.i("MESSUSECASE", "sendMessage: contextId=" +
                        outgoingMessage.contactId + ", textExists=" +
                        (outgoingMessage.displayName != null));
                    Debugger.s("MESSUSECASE", "sendMessage: contextId=" + outgoingMessage.contactId
                            + ", text=" + outgoingMessage.displayName);
                    MessageCache messgCache = csm.messageManager;
                    if (messgCache != null) {
                        LogHelper.appendLogLong(new StringBuilder("sendMessage, contextId="),
                                outgoingMessage.contactId, "ESCMM");

                        long outgRetMid;
                        MessageManager msgMan = messgCache.coreService.coreClient.messageManager;
                        if (msgMan != null) {
                            OutgoingMessage outgMsg = new OutgoingMessage(outgoingMessage.displayName, outgoingMessage.number, 0);
                            MessageDatabase messgDb = messgCache.database;
                            long contextId = outgoingMessage.contactId;
                            MessageParticipant localPart = messgCache.localParticipant;
                            MessageReceiverType messgRecType = MessageReceiverType.INVALID;
                            ChannelInfo contextInfo = messgDb.getMessageContextInfo(contextId);
                            MessageParticipant[] messageRec = messgDb.getParticipants(contextId);
                            // A context tied to a channel sends to that channel's gid.
                            if (contextInfo != null) {
                                outgMsg.toGid = contextInfo.currentChannel;
                            }

                            boolean localIncluded = false;
                            if (messageRec != null) {
                                // The scan stops at the first participant whose uid equals the
                                // local user's uid.
                                for (int i = 0; i < messageRec.length && !localIncluded; i++) {
                                    localIncluded = messageRec[i].uid == localPart.uid;
                                }

                                // The local user is subtracted once. For participants [5 (local),
                                // 12, 7], count is 2 and toUids becomes [12, 7].
                                int count = messageRec.length - (localIncluded ? 1 : 0);
                                if (count > 0) {
                                    int[] uids = new int[count];
                                    int uidIndex = 0;
                                    for (MessageParticipant part : messageRec) {
                                        int uid = part.uid;
                                        if (uid != localPart.uid) {
                                            uids[uidIndex] = uid;
                                            uidIndex++;
                                        }

                                        // The receiver type is overwritten on each pass, so the
                                        // last participant in the array decides it, the local one
                                        // included. It is LOCAL when all four name fields are set,
                                        // otherwise REMOTE.
                                        if (part.first != null && part.last != null
                                                && part.username != null && part.customer != null) {
                                            messgRecType = MessageReceiverType.LOCAL;
                                        } else {
                                            messgRecType = MessageReceiverType.REMOTE;
                                        }
                                    }

                                    outgMsg.toUids = uids;
                                }
                            }

                            // The local user is added to the context only after the recipient uids
                            // are gathered, so it never lands in toUids.
                            if (!localIncluded) {
                                messgDb.addParticipant(contextId, localPart);
                            }

                            int toGid = outgMsg.toGid;
                            // Any positive gid forces LOCAL, whatever the participants gave.
                            if (toGid > 0) {
                                messgRecType = MessageReceiverType.LOCAL;
                            }

                            int groupStatus;
                            // A blocked group cannot receive messages.
                            if (toGid > 0 && (groupStatus = messgCache.getGroupStatus(toGid)) != 0) {
                                Debugger.i("ESCMM", "group=" + outgMsg.toGid + " is blocked. cannot send message.");
                                messgCache.notifier.onMessageProgress(-1L, 2, groupStatus);
                                outgRetMid = -1L;
                            } else if (messgRecType != MessageReceiverType.INVALID) {
                                MessageDatabase database = messgCache.database;
                                int localUid = messgCache.localParticipant.uid;
                                ResultHolder pending = new ResultHolder();
                                pending.contextId = outgoingMessage.contactId;
                                // startTime doubles as the temporary mid that is logged and
                                // returned to the caller.
                                pending.startTime = System.currentTimeMillis();
                                pending.remoteContact = messgRecType == MessageReceiverType.REMOTE;
                                Debugger.v("MDB",
                                        "add outgoing message for context=" + pending.contextId
                                        + " to messages in db as tmp mid=" + pending.startTime
                                        + " to remoteContact=" + pending.remoteContact);
                                // The database write runs on the database executor, so it may finish
                                // after the network send is queued.
                                database.db.execute(new AddOutgoingMessageTask(database, pending, localUid,
                                        outgoingMessage), null);
                                // The pending list is changed only while holding its own monitor.
                                synchronized (messgCache.pendingMessages) {
                                    messgCache.pendingMessages.add(pending);
                                }

                                // The send is queued after the pending entry is in the list.
                                msgMan.taskQueue.enqueue(new SendMessageTask(msgMan, outgMsg));

                                com.milalia.eptt.android.service.MessageCacheNotifier notifier = messgCache.notifier;
                                long pendingContextId = pending.contextId;
                                boolean metadataPending = notifier.cache.isMetadataPending();
                                ListenerRegistry registry = notifier.listeners;
                                MessageListener[] emptyListeners = new MessageListener[0];
                                Object[] listenerArray;
                                // The listener snapshot is taken under the registry lock. The
                                // calls are posted to the notifier's handler, so listeners run on
                                // that handler's thread after the lock is released and after this
                                // method may have returned.
                                synchronized (registry) {
                                    listenerArray = registry.snapshotItems().toArray(emptyListeners);
                                }
                                MessageListener[] listeners = (MessageListener[]) listenerArray;
                                LogHelper.appendLogInt(new StringBuilder("deliver to "), listeners.length, "MMO");
                                for (MessageListener listener : listeners) {
                                    notifier.handler.post(
                                            new ChannelNotifier(listener, pendingContextId, metadataPending));
                                }
                                // On success the caller gets the temporary id, not an id assigned
                                // by the server.
                                outgRetMid = pending.startTime;
                            } else {
                                outgRetMid = -1L;
                            }
                        } else {
                            // Without a message manager the send fails with -1, and nothing is
                            // written to the database.
                            Debugger.e("ESCMM", "mm null");
                            outgRetMid = -1L;
                        }

                        messId = outgRetMid;
                    }
                }
            }
        }

        // -1 when the service is unbound or the cache is missing, because messId then stays null.
        return messId != null ? messId.longValue() : -1L;
    }

    /**
     * Used by the overrides below, which read the cache through MessageThreadStore instead of the
     * binder chain; null means no cache is available.
     */
    private static MessageCache messageCache() {
        return app.messagedb.MessageThreadStore.boundCache();
    }

    @Override
    public final int getNewMessageCount() {
        MessageCache messgCache = messageCache();
        // 0 when there is no cache.
        return messgCache != null ? messgCache.getUnopenedCount() : 0;
    }

    @Override
    public final Long groupContextIdOrNull(GroupList.Entry group) {
        MessageCache messgCache = messageCache();
        if (messgCache == null) {
            return null;
        }
        MessageDatabase messgDb = messgCache.database;
        String key = MessageDatabase.groupKey(null, group.id);
        long contextId = messgDb.getContextIdFor(key);
        if (contextId < 0) {
            // A new group conversation is named after the group and holds the local user.
            contextId = messgDb.createContext(key, group.getFullyQualifiedName());
            messgDb.addParticipant(contextId, messgCache.localParticipant);
        }
        return contextId;
    }

    @Override
    public final Long participantContextOrNull(ContactList.Entry[] contacts) {
        MessageCache messgCache = messageCache();
        if (messgCache == null) {
            return null;
        }
        MessageDatabase messgDb = messgCache.database;
        MessageParticipant self = messgCache.localParticipant;
        // One slot more than the number of contacts, for the local user at index 0.
        int[] uids = new int[contacts.length + 1];
        uids[0] = self.uid;
        for (int i = 0; i < contacts.length; i++) {
            uids[i + 1] = contacts[i].id;
        }
        String key = MessageDatabase.contextKey(uids);
        long contextId = messgDb.getContextIdFor(key);
        if (contextId < 0) {
            // The new conversation holds the local user and each contact.
            contextId = messgDb.createContext(key, null);
            messgDb.addParticipant(contextId, self);
            for (ContactList.Entry contact : contacts) {
                MessageParticipant mp = new MessageParticipant();
                mp.uid = contact.id;
                mp.username = contact.username;
                mp.first = contact.firstName;
                mp.last = contact.lastName;
                mp.customer = contact.customer;
                messgDb.addParticipant(contextId, mp);
            }
        }
        return contextId;
    }

    @Override
    public final MessageContentState getEmptyContentMessages(ArrayList<MessageMetaData> messages) {
        for (MessageMetaData message : messages) {
            if (message instanceof MessageDetails && MessageCache.needsFetch((MessageDetails) message)) {
                return MessageContentState.LOAD_EXP_MESSAGES;
            }
        }
        return MessageContentState.PREPARE_EXP_MESSAGES;
    }

    @Override
    public final void fetchMissingContent(ArrayList<MessageMetaData> messages) {
        MessageCache messgCache = messageCache();
        if (messgCache == null) {
            return;
        }
        // The fetch goes through the core client's message manager; with no cache, the method
        // returns silently.
        MessageManager mm = messgCache.coreService.coreClient.messageManager;
        if (mm == null) {
            Debugger.e("MESSUSECASE", "fetchMissingContent: no message manager");
            return;
        }
        for (MessageMetaData message : messages) {
            if (!(message instanceof MessageDetails)) {
                continue;
            }
            MessageDetails mdm = (MessageDetails) message;
            // As in the context paging: a message already marked is not fetched twice.
            if (!mdm.flagged && mdm.mid > 0 && mdm.mid <= Integer.MAX_VALUE && MessageCache.needsFetch(mdm)) {
                Debugger.i("MESSUSECASE", "fetchMissingContent mid=" + mdm.mid);
                // The flag is set before the task is queued, so a second call over the same list
                // skips this message.
                mdm.flagged = true;
                mm.taskQueue.enqueue(new GetMessageTask(mm, mdm.mid));
            }
        }
    }

    @Override
    public final java.util.List<MessageMetaData> prepareMessagesForExport(ArrayList<MessageMetaData> messages) {
        ArrayList<MessageMetaData> ready = new ArrayList<>();
        for (MessageMetaData message : messages) {
            if (!(message instanceof MessageDetails && MessageCache.needsFetch((MessageDetails) message))) {
                ready.add(message);
            }
        }
        return ready;
    }
}
