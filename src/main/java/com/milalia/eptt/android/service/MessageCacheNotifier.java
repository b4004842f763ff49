package com.milalia.eptt.android.service;

import android.content.ContentValues;
import android.os.Handler;
import android.util.LongSparseArray;

import app.messagedb.ContextBucket;

import app.callbacks2.MessagingListener;
import app.messagedb.MessageDatabase;
import app.messagedb.ResultHolder;
import app.messagedb.UpdateMessageStatusTask;
import app.talnedor.bridge.ListenerRegistry;
import app.voice.DeferredTask;

import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.core.common.Message;
import com.milalia.eptt.core.common.MessageDeliveryStatus;
import com.milalia.eptt.core.common.MessageMetaData;
import com.milalia.eptt.core.common.MessageStatusMetaData;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

import messaging.task.GetMessageListTask;
import messaging.task.MessageManager;

/**
 * The message cache's notifier: the core message manager's observer (its serviceBridge once the
 * cache exists). It keeps the message database up to date and tells the message listeners (the
 * SDK's message event listeners) on a handler of the service's event looper. Its message manager
 * is taken from the core client when first needed.
 */
public final class MessageCacheNotifier implements MessagingListener {
    public final CoreServiceManager coreService;
    public final MessageCache cache;
    public final MessageDatabase database;
    public MessageManager messageManager;
    public final ListenerRegistry listeners = new ListenerRegistry(18);
    public final Handler handler;

    public MessageCacheNotifier(CoreServiceManager coreService, MessageCache cache, MessageDatabase database) {
        this.coreService = coreService;
        this.cache = cache;
        this.database = database;
        this.handler = new Handler(coreService.eventLooper);
    }

    /**
     * The listeners, copied under the registry lock so the posts run without holding it.
     */
    public final MessageListener[] snapshot() {
        Object[] items;
        synchronized (listeners) {
            items = listeners.snapshotItems().toArray(new MessageListener[0]);
        }
        return (MessageListener[]) items;
    }

    /**
     * Tells each listener that the receivers of the messages of a context were updated.
     */
    public final void notifyUpdated(long cid) {
        for (MessageListener listener : snapshot()) {
            handler.post(new DispatchRunnable(listener, cid, 0));
        }
    }

    /**
     * The message list is fetched from the most recent mid in the database (0, the start, when it holds none).
     */
    @Override
    public long getSequence() {
        return Math.max(0L, database.getMostRecentMid());
    }

    /**
     * The server's message notice (total and unopened counts): the list is fetched again from the
     * most recent mid.
     */
    @Override
    public void onStateChanged(int total, int unopened) {
        Debugger.i("MMO", "message notify total=" + total + ", unopened=" + unopened);
        if (messageManager == null) {
            messageManager = coreService.coreClient.messageManager;
        }
        final MessageManager manager = messageManager;
        if (manager != null) {
            manager.taskQueue.enqueue(new GetMessageListTask(manager, getSequence()));
        }
    }

    /**
     * Tells each listener of a message error (its code and optional extra text).
     */
    @Override
    public void onFailure(int error, String extra) {
        for (MessageListener listener : snapshot()) {
            handler.post(new MessageErrorNotifier(listener, error, extra));
        }
    }

    @Override
    public void onDeliveryStatus(MessageDeliveryStatus status) {
        for (MessageListener listener : snapshot()) {
            handler.post(new ServiceMessageTask(listener, 8, status));
        }
    }

    /**
     * A fetched message's content: written to the database and, read back with its metadata,
     * handed to the listeners.
     */
    @Override
    public void onMessage(Message message) {
        if (message == null) {
            return;
        }
        final ContentValues values = new ContentValues();
        values.put("_id", message.mid);
        values.put("mid", message.mid);
        if (message.text != null) {
            values.put("message", message.text);
        }
        if (message.image != null) {
            values.put("image", message.image);
        }
        final String[] args = {Long.toString(message.mid)};
        if (database.db.update("messages", values, "mid=?", args) <= 0) {
            database.db.insert("messages", values);
        }
        cache.textCache.remove(message.mid);
        cache.imageCache.remove(message.mid);
        final MessageDetails details = database.getMessageByMid(message.mid);
        if (details == null) {
            Debugger.w("MMO", "no metadata for mid=" + message.mid);
            return;
        }
        for (MessageListener listener : snapshot()) {
            handler.post(new MessageDelivery(listener, details, 0));
        }
    }

    /**
     * Delivery counters of several messages: written to the database, and each row updated is
     * handed to the listeners.
     */
    @Override
    public void onStatusUpdates(MessageStatusMetaData[] data) {
        if (data == null) {
            return;
        }
        final ArrayList results = new ArrayList();
        database.db.execute(new UpdateMessageStatusTask(database, data, results), null);
        final MessageListener[] snapshot = snapshot();
        for (Object result : results) {
            for (MessageListener listener : snapshot) {
                handler.post(new ServiceMessageTask(listener, 7, result));
            }
        }
    }

    /**
     * An import pass stored new messages: each context's unopened ones join the cache's counts, and the listeners hear
     * the new counts (pending, unopened, total, whether more metadata is on its way).
     */
    public void onImported(LongSparseArray<ContextBucket> buckets) {
        synchronized (cache) {
            if (cache.contextCounts == null) {
                cache.contextCounts = new LongSparseArray<>();
            }
            for (int i = 0; i < buckets.size(); i++) {
                ContextBucket bucket = buckets.valueAt(i), known = cache.contextCounts.get(buckets.keyAt(i));
                if (known != null && known.messages != null && bucket.messages != null) {
                    known.messages.addAll(bucket.messages);
                    known.count += bucket.count;
                } else {
                    cache.contextCounts.put(buckets.keyAt(i), bucket);
                }
            }
        }
        int pendingTotal = cache.getPendingTotal(), unopened = cache.getUnopenedCount(), total = cache.getTotalMessageCount();
        boolean pending = cache.isMetadataPending();
        for (MessageListener listener : snapshot()) {
            handler.post(new SdkEventRunnable(listener, pendingTotal, unopened, total, pending, 1));
        }
    }

    /**
     * A page of the message list: its metadata goes to the database; while the server has more,
     * the next page is fetched.
     */
    @Override
    public void onMessageMetaData(int total, int unopened, boolean hasMore, MessageMetaData[] data) {
        handler.post(new DeferredTask(this, hasMore, data, 1));
    }

    /**
     * The result of a message transaction. A message sent (type 2, result 0) takes its server mid
     * in place of the temporary one and is reported as sent; every other result is reported as it
     * is.
     */
    @Override
    public void onMessageProgress(long mid, int transactionType, int result) {
        if (transactionType == 2 && result == 0 && mid > 0) {
            ResultHolder pending = null;
            synchronized (cache.pendingMessages) {
                if (!cache.pendingMessages.isEmpty()) {
                    pending = (ResultHolder) cache.pendingMessages.remove(0);
                }
            }
            if (pending != null) {
                final String[] args = {Long.toString(pending.startTime)};
                final ContentValues metadata = new ContentValues();
                metadata.put("mid", mid);
                database.db.update("metadata", metadata, "mid=?", args);
                final ContentValues content = new ContentValues();
                content.put("_id", mid);
                content.put("mid", mid);
                database.db.update("messages", content, "mid=?", args);
                for (MessageListener listener : snapshot()) {
                    handler.post(new SdkStatusRunnable(listener, pending.contextId, pending, mid, result));
                }
                return;
            }
        }
        for (MessageListener listener : snapshot()) {
            handler.post(new StatusNotifier(listener, transactionType, mid, result));
        }
    }
}
