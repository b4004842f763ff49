/*
 * Serves message metadata and content from a message database through in-memory LRU caches, and
 * runs an hourly purge of old messages. Reads check the text or image cache first and fall back to
 * the database. When a message lacks its text or image, a server fetch is queued on the message
 * manager. Purge results reach registered listeners as runnables posted on the notifier's handler,
 * each built from a snapshot of the listener registry. The instance owns the database and installs
 * its listener, and it holds the local participant and a per-context pending-count map.
 */
package com.milalia.eptt.android.service;

import android.os.Handler;
import android.util.LongSparseArray;
import android.util.LruCache;

import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import app.voice.LogHelper;
import app.talnedor.bridge.ListenerRegistry;
import app.messagedb.ContextBucket;
import app.messagedb.ContextCursorReader;
import app.messagedb.CursorMapper;
import app.messagedb.DeleteTask;
import app.messagedb.MessageDatabase;
import app.messagedb.TimerScheduler;
import messaging.task.GetMessageTask;
import messaging.task.MessageManager;
import app.voice.ServiceTimer;
import app.util.HashUtil;

import java.util.ArrayList;

public final class MessageCache {
    public final CoreServiceManager coreService;
    public final TimerScheduler scheduler;
    /**
     * The caches hold at most 100, 100 and 10 entries, counted one per entry since no size
     * function is overridden. Messages whose type has bit 2 set go to imageCache, and the rest go
     * to textCache.
     */
    public final LruCache<Long, MessageDetails> textCache = new LruCache<>(100);
    public final LruCache<Long, MessageDetails> contextCache = new LruCache<>(100);
    public final LruCache<Long, MessageDetails> imageCache = new LruCache<>(10);
    public final MessageDatabase database;
    public final MessageCacheNotifier notifier;
    /**
     * The timer that purgeOldMessages cancels and then queues one hour ahead.
     */
    public final ServiceTimer purgeTask = new ServiceTimer(3, this);
    /**
     * The last value passed to purgeOldMessages, used as hours when the cutoff is computed.
     */
    public long purgeHours;
    /**
     * purgeIfEnabled does nothing until this is true.
     */
    public boolean firstRx = false;

    /**
     * Null means no counts yet, and getPendingTotal then returns 0.
     */
    public LongSparseArray<ContextBucket> contextCounts = null;
    public final ArrayList<Object> pendingMessages = new ArrayList<Object>(2);

    public MessageParticipant localParticipant = null;
    /**
     * Reports pending while the database still has metadata queued for import. Otherwise it
     * reports pending while the message manager's list request is outstanding; a null message
     * manager counts as not pending.
     */
    public final boolean isMetadataPending() {
        boolean pending = !database.pendingMetaData.isEmpty();
        if (pending) {
            Debugger.v("ESCMM", "database still importing metadata");
        } else {
            MessageManager mm = coreService.coreClient.messageManager;
            pending = (mm != null && mm.listPending);
            if (pending) {
                Debugger.v("ESCMM", "Pending getMessageList");
            }
        }
        return pending;
    }

    public MessageCache(CoreServiceManager coreService, TimerScheduler scheduler,
                 String sdCard) {
        this.coreService = coreService;
        this.scheduler = scheduler;
        // The notifier is built after the database and its listener because it takes the database
        // as an argument.
        database = new MessageDatabase(coreService.context, sdCard);
        database.listener = new MessageDatabaseListener(this);
        notifier = new MessageCacheNotifier(coreService, this, database);
    }

    public MessageCache(CoreServiceManager coreService, TimerScheduler scheduler,
                 String sdCard, String name, boolean flag) {
        this.coreService = coreService;
        this.scheduler = scheduler;
        // Same setup as the other constructor, except that the database is opened with a name and
        // a flag.
        database = new MessageDatabase(coreService.context, sdCard, name, flag);
        database.listener = new MessageDatabaseListener(this);
        notifier = new MessageCacheNotifier(coreService, this, database);
    }

    /**
     * Sums the count of every bucket in contextCounts; for example, buckets of 3 and 4 give 7.
     */
    public final int getPendingTotal() {
        int total = 0;
        if (contextCounts != null) {
            int numContexts = contextCounts.size();
            for (int i = 0; i < numContexts; i++) {
                ContextBucket bucket = contextCounts.valueAt(i);
                total += bucket.count;
            }
        }
        return total;
    }

    public final int getTotalMessageCount() {
        // queryNumEntries returns a long row count, which is narrowed to int here.
        int count = (int) database.db.queryNumEntries();
        Debugger.v("MDB", "got " + count + " total messages");
        return count;
    }

    /**
     * Counts rows with status 0 across all contexts and logs the elapsed time in microseconds.
     */
    public final int getUnopenedCount() {
        long nanoTime = System.nanoTime();
        String[] columns = {"_id"};
        int count = database.db.count("status=0", columns);
        Debugger.v("MDB", LogHelper.newBuilderIntSuffix("getUnopenedMessageCount=", count, ", took(\u00b5s)=")
                .append((System.nanoTime() - nanoTime) / 1000L).toString());
        return count;
    }

    public final int getUnopenedCountForContext(long cid) {
        long nanoTime = System.nanoTime();
        // Same count as getUnopenedCount, but limited to the given context id.
        String selection = HashUtil.join("status=0 AND cid=", cid);
        String[] columns = {"_id"};
        int count = database.db.count(selection, columns);
        Debugger.v("MDB", "getUnopenedMessageCount for cid=" + cid + ", count=" + count + ", took(\u00b5s)="
                + (System.nanoTime() - nanoTime) / 1000L);
        return count;
    }

    /**
     * Each call replaces localParticipant with a new object and also stores the id in
     * database.importStatus.
     */
    public final void setParticipant(int id, String username, String first, String last, String customer) {
        Debugger.s("ESCMM", "setUsername id=" + id + ", username=" + username);
        localParticipant = new MessageParticipant();
        localParticipant.uid = id;
        localParticipant.username = username;
        localParticipant.customer = customer;
        localParticipant.first = first;
        localParticipant.last = last;
        database.importStatus = id;
    }


    /**
     * Any pending run is cancelled first, so at most one hourly purge stays queued. A positive
     * value deletes metadata older than the cutoff, notifies listeners and requeues the timer.
     * Zero or less only records the value and leaves the purge stopped.
     */
    public final void purgeOldMessages(long purgeTime) {
        purgeHours = purgeTime;
        scheduler.cancel(purgeTask);
        database.lastMid = purgeTime;
        if (purgeTime > 0) {
            // The cutoff is in epoch milliseconds. For example, purgeTime 24 gives now minus
            // 86,400,000 ms, which selects messages older than a day.
            long cutoff = System.currentTimeMillis() - purgeHours * 3600000L;
            final String[] args = {Long.toString(cutoff)};
            String[] columns = {"mid,timestamp"};
            Object result = database.db.query("metadata", columns, "timestamp<?", args, null, null, null,
                    new CursorMapper(database, cutoff, 0));
            // Any result other than a long array is treated as nothing to delete, and the
            // contextCache eviction below is then skipped too.
            long[] mids = result instanceof long[] ? (long[]) result : null;
            Debugger.i("ESCMM", "purgeOldMessages: purgeHours=" + purgeHours + ", count=" + (mids != null ? mids.length : 0));
            if (mids != null) {
                for (long mid : mids) {
                    // Removing the entry from both caches first keeps later reads from serving a
                    // deleted message.
                    textCache.remove(mid);
                    imageCache.remove(mid);
                    String smid = Long.toString(mid);
                    long cid = database.getCidByMid(smid);
                    // A false result from the delete task sets cid to -1, so no context-deleted
                    // event is sent.
                    if (!(Boolean) database.db.execute(new DeleteTask(cid, database, smid), Boolean.FALSE)) {
                        cid = -1L;
                    }
                    if (cid > 0) {
                        // the context became empty and was deleted, tell the listeners
                        Debugger.i("MMO", "Context deleted=" + cid);
                        ListenerRegistry registry = notifier.listeners;
                        Object[] snapshot;
                        // The registry is copied under its lock so that posting happens outside
                        // it. toArray with a MessageListener[0] produces the runtime type that the
                        // following cast needs.
                        synchronized (registry) {
                            snapshot = registry.snapshotItems().toArray(new MessageListener[0]);
                        }
                        MessageListener[] listeners = (MessageListener[]) snapshot;
                        LogUtil.appendAndLog(new StringBuilder("deliver to "), listeners.length, "MMO");
                        for (MessageListener listener : listeners) {
                            // Each listener gets its own runnable on the notifier's handler, so
                            // delivery happens later on that handler's thread, not inside this
                            // loop.
                            notifier.handler.post(new DispatchRunnable(listener, cid, 1));
                        }
                    }
                }
                // Cached context entries may refer to deleted messages, so the whole cache is
                // dropped.
                contextCache.evictAll();
            }
            // The counts are read after the deletes, so listeners see the totals as they stand
            // once the purge is done.
            int pendingTotal = getPendingTotal();
            int unopened = getUnopenedCount();
            int total = getTotalMessageCount();
            boolean pending = notifier.cache.isMetadataPending();
            ListenerRegistry registry = notifier.listeners;
            Object[] snapshot;
            synchronized (registry) {
                snapshot = registry.snapshotItems().toArray(new MessageListener[0]);
            }
            MessageListener[] listeners = (MessageListener[]) snapshot;
            LogUtil.appendAndLog(new StringBuilder("deliver to "), listeners.length, "MMO");
            for (MessageListener listener : listeners) {
                // Every listener receives these totals, even when nothing was deleted.
                notifier.handler.post(new SdkEventRunnable(listener, pendingTotal, unopened, total, pending, 0));
            }
            // The cancel at the top of this method keeps repeated calls from stacking timers.
            scheduler.schedule(purgeTask, 3600000L); // 1 hr
        }
    }

    /**
     * Purges only when the core service allows it, firstRx is set, a configuration exists and its
     * feature value at index 4 is positive. That value is passed on as the purge hours.
     */
    public final void purgeIfEnabled() {
        Configuration cc = coreService.getConfiguration();
        Debugger.i("ESCMM", "purgeOldMessages, allowed=" + coreService.allowed + ", firstRx=" + firstRx +
                ", purgeTime=" + (cc != null ? cc.featureKeyInts[4] : null));
        if (coreService.allowed && firstRx && cc != null) {
            int purgeTime = cc.featureKeyInts[4];
            if (purgeTime > 0) {
                purgeOldMessages(purgeTime);
            }
        }
    }

    /**
     * Returns the cached or stored message for mid, or null. With fetchIfIncomplete set, it also
     * rereads the database and queues a server fetch when text or image content is missing.
     */
    public final MessageDetails getMessageByMid(long mid, boolean fetchIfIncomplete) {
        Debugger.i("ESCMM", "getMessageByMid mid=" + mid + ", fetch=" + fetchIfIncomplete);
        MessageDetails response = null;
        MessageManager mm = coreService.coreClient.messageManager;
        // With no message manager it reports failure 49 to the notifier and returns before
        // touching any cache.
        if (mm == null) {
            Debugger.e("ESCMM", "mm null");
            notifier.onFailure(49, null);
            return null;
        }

        MessageDetails mdm = textCache.get(mid);
        if (mdm == null) {
            mdm = imageCache.get(mid);
        }
        if (mdm != null) {
            LogHelper.logInfoLong("cache hit for mid=", mid, "ESCMM");
        }
        // A cache hit is reread from the database only when fetching is requested and the cached
        // copy still lacks content.
        if (mdm == null || (fetchIfIncomplete && MessageCache.needsFetch(mdm))) {
            mdm = database.getMessageByMid(mid);
            if (mdm != null) {
                // Bit 2 of type marks an image; for example, type 3 goes to imageCache and type 1
                // goes to textCache.
                if ((2 & mdm.type) == 2) {
                    imageCache.put(mid, mdm);
                } else {
                    textCache.put(mid, mdm);
                }
            }
        }
        response = mdm;

        // Only ids from 1 to Integer.MAX_VALUE are fetched from the server. needsFetch returns
        // false for null, so mdm is non-null when it is flagged below.
        if (fetchIfIncomplete && mid > 0 && mid <= Integer.MAX_VALUE && MessageCache.needsFetch(mdm)) {
            Debugger.i("ESCMM", "Fetch mid=" + mid + " from server unique");
            // mark this message to avoid fetching it multiple times
            mdm.flagged = true;
            GetMessageTask task = new GetMessageTask(mm, mid);
            mm.taskQueue.enqueue(task);
        }
        // Image messages with no subtitle are still returned; they are only logged.
        if (response == null || (response.type & 2) != 2) {
        } else {
            if (response.subtitle == null || response.subtitle.length() <= 0) {
                Debugger.w("ESCMM", "Bad image message for mid=" + mid);
            }
        }
        return response;
    }

    /**
     * Reads one page of a context's messages in timestamp order, caches each one, and queues
     * server fetches for incomplete ones, as getMessageByMid does. Returns null when the message
     * manager is missing or the query yields no array.
     */
    public final MessageDetails[] getMessagesByContext2(long cid, int pos, int count, boolean fetchIfIncomplete) {
        Debugger.i("ESCMM", "getMessagesByContext contextId=" + cid + ", position=" + pos + ", count=" + count + ", fetch=" + fetchIfIncomplete);

        MessageDetails[] response = null;

        MessageManager mm = coreService.coreClient.messageManager;
        if (mm == null) {
            Debugger.e("ESCMM", "mm null");
            notifier.onFailure(49, null);
            return null;
        }
        long nanoTime = System.nanoTime();
        Debugger.v("MDB", "getMessagesByContext cid=" + cid + ", pos=" + pos + ", count=" + count);
        String[] args = {Long.toString(cid)};
        // offset, row count
        String limit = " " + pos + ", " + count;
        // For example, pos 20 and count 10 give the limit " 20, 10", which skips 20 rows and
        // returns up to the next 10 in ascending timestamp order.
        Object result = database.db.query("metadata", null, "cid=?", args, null, "timestamp ASC", limit,
                new ContextCursorReader(database, 4));
        boolean isArray = result instanceof MessageDetails[];
        // loadContent is skipped when the page is empty.
        if (isArray && ((MessageDetails[]) result).length > 0) {
            database.loadContent((MessageDetails[]) result);
        }
        Debugger.v("MDB", "getMessagesByContext(pos), count=" + (isArray ? ((MessageDetails[]) result).length : 0)
                + ", took(\u00b5s) " + (System.nanoTime() - nanoTime) / 1000L);
        if (isArray) {
            response = (MessageDetails[]) result;
        }
        if (response != null) {
            int inc = 0;
            for (MessageDetails mdm : response) {
                Debugger.v("ESCMM", "cid=" + cid +
                        ", pos=" + (pos + inc) + ", mid=" + mdm.mid +
                        ", textImage=" + (mdm.label != null ? "T" : "") + (mdm.subtitle != null ? "I" : "") +
                        ", text=" + (mdm.label != null ? DebugLog.beSensitive(mdm.label) : "(null)"));
                // Each row on the page replaces any cached entry with the same mid.
                if ((2 & mdm.type) == 2) {
                    imageCache.put(mdm.mid, mdm);
                } else {
                    textCache.put(mdm.mid, mdm);
                }
                if (fetchIfIncomplete && mdm.mid > 0 && mdm.mid <= Integer.MAX_VALUE && MessageCache.needsFetch(mdm)) {
                    Debugger.i("ESCMM", "Fetch mid=" + mdm.mid + " from server by context=" + cid);
                    // mark this message to avoid fetching it multiple times
                    mdm.flagged = true;
                    GetMessageTask task = new GetMessageTask(mm, mdm.mid);
                    mm.taskQueue.enqueue(task);
                }
                // inc only offsets pos in the log line above.
                inc++;
            }
        }
        return response;
    }

    /**
     * Returns 5 when there is no group list, no entry for the id, or the entry does not receive
     * messages. Otherwise it returns 0, or 105 when feature flag 28 is on and the entry is
     * blocked; a blocked receiving group with flag 28 off stays 0.
     */
    public final int getGroupStatus(int cid) {
        Configuration cc = coreService.getConfiguration();
        GroupList.Entry ge = (coreService.groupList != null) ? coreService.groupList.getEntryByGid(cid) : null;
        int groupStatus;
        if (ge != null && ge.rxMessages) {
            groupStatus = 0;
            if (cc != null && cc.featureKeys[28] && ge.blocked) {
                groupStatus = 105;
            }
        } else {
            groupStatus = 5;
        }
        return groupStatus;
    }

    /**
     * True when bit 1 marks text but label is null, or bit 2 marks an image but subtitle is null.
     * For example, type 3 with a label and no subtitle needs a fetch, and null never does.
     */
    public static boolean needsFetch(MessageDetails mdm) {
        if (mdm == null) {
            return false;
        }
        if ((mdm.type & 1) == 1 && mdm.label == null) {
            return true;
        }
        if ((mdm.type & 2) == 2 && mdm.subtitle == null) {
            return true;
        }

        return false;
    }
}
