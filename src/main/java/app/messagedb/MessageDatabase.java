/*
 * Stores and reads message metadata, contexts and per-context participants on top of a
 * DatabaseBase, either plain or encrypted as chosen by the constructor. Incoming metadata is
 * queued in pendingMetaData and drained by a low-priority import thread started through
 * startImport. That thread writes each batch in one task and notifies the listener's cache when
 * messages were added. Reads go through db.query with a CursorMapper, ContextCursorReader or
 * MessageContentReader that turns the cursor into the result, and getMessageMetaData then joins
 * each message with its context info and participants. reset stops the queue and the import
 * thread, and the static helpers build and parse context key strings.
 */
package app.messagedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.LongSparseArray;

import com.milalia.eptt.android.common.ChannelInfo;
import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.android.service.MessageListener;
import com.milalia.eptt.core.common.MessageMetaData;
import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import app.voice.LogHelper;

import app.util.HashUtil;


import app.gesture.DbTaskFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

public final class MessageDatabase {
    public final DatabaseBase db;

    /**
     * Only used after an import, and only when it is a MessageDatabaseListener whose cache is
     * notified.
     */
    public MessageListener listener = null;

    /**
     * Queue of metadata waiting for import. Its own monitor guards every read and write, separate
     * from the lock on this that guards importThread.
     */
    public final ArrayList pendingMetaData = new ArrayList(100);
    /**
     * Set by startImport and cleared by the import thread itself when it ends; both happen under
     * the lock on this.
     */
    public Thread importThread = null;
    public int importStatus = 0;
    public long lastMid = 0;

    public MessageDatabase(Context context, String dbname) {
        db = new MessageDatabase2(this, context, dbname);
    }

    public MessageDatabase(Context context, String dbname, String password, boolean cipherDatabase) {
        db = new EncryptedMessageDatabase(this, context, dbname, password, cipherDatabase);
    }

    public final void reset(boolean reopen) {
        LogHelper.logInfoBool("reset: ", reopen, "MDB");

        // The queue is emptied first so a running import finds it empty and leaves its loop after
        // the current batch.
        synchronized (pendingMetaData) {
            if (pendingMetaData.size() > 0) {
                Debugger.w("MDB", "Unprocessed meta data. Dropping items, count=" + pendingMetaData.size());
                pendingMetaData.clear();
            }
        }

        synchronized (this) {
            if (importThread != null) {
                Debugger.w("MDB", "mmd import thread running. stop it");
                try {
                    importThread.interrupt();
                    // Waits at most 350 ms, so the thread may still be running when reset goes on.
                    importThread.join(350);
                } catch (Exception ignored) {
                }
                Debugger.w("MDB", "mmd import thread stopped.");
            }
        }

        // With reopen set, a DbTaskFactory task runs through db.execute only after the queue and
        // thread have been stopped.
        if (reopen)
            db.execute(new DbTaskFactory(this), null);
        Debugger.i("MDB", "reset exit");
    }

    /**
     * Any earlier thread reference is overwritten; the new thread drains the queue until it is
     * empty or interrupted.
     */
    public final synchronized void startImport() {
        importThread = new Thread(this::importPending);
        importThread.setName("MdbImport");
        importThread.setPriority(Thread.MIN_PRIORITY);
        importThread.start();
    }

    /**
     * Body of the import thread: takes the queued metadata in batches and stores each batch in one
     * import pass, until the queue is empty or the thread is interrupted.
     */
    private void importPending() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                ArrayList<MessageMetaData> batch;
                // The whole queue is copied and cleared in one locked step, so metadata added
                // while a batch is written waits for the next loop.
                synchronized (pendingMetaData) {
                    if (pendingMetaData.isEmpty())
                        break;
                    batch = new ArrayList<MessageMetaData>(pendingMetaData);
                    pendingMetaData.clear();
                }
                long startTime = System.currentTimeMillis();
                LongSparseArray<ContextBucket> buckets = new LongSparseArray<ContextBucket>();
                // The task receives the already-stored mids of the batch and the empty buckets
                // map, which is handed on to the notifier afterwards. A result other than a
                // positive Integer skips the notification.
                Object added = db.execute(new MessageImportTask(this, batch, getKnownMids(batch), buckets, startTime), Boolean.TRUE);
                // The pass's new messages reach the message cache and its listeners.
                if (added instanceof Integer && (Integer) added > 0 && listener instanceof com.milalia.eptt.android.service.MessageDatabaseListener) {
                    ((com.milalia.eptt.android.service.MessageDatabaseListener) listener).cache.notifier.onImported(buckets);
                }
            }
        } finally {
            synchronized (this) {
                // Cleared under the same lock as startImport and reset, so reset no longer sees a
                // running thread once this one ends.
                importThread = null;
            }
        }
    }

    /**
     * The mids of the batch that are already stored in metadata.
     */
    private ArrayList<Long> getKnownMids(ArrayList<MessageMetaData> batch) {
        // One placeholder per batch entry, with the mids as arguments; for example, three entries
        // give "mid IN (?,?,?)". The batch is never empty here because importPending stops on an
        // empty queue.
        StringBuilder marks = new StringBuilder();
        String[] args = new String[batch.size()];
        for (int i = 0; i < args.length; i++) {
            marks.append(i == 0 ? "?" : ",?");
            args[i] = Long.toString(batch.get(i).mid);
        }
        Object mids = db.query("metadata", new String[]{"mid"}, "mid IN (" + marks + ")", args, null, null, null, new ContextCursorReader(this, 6));
        // Any non-list result is treated as no known mids.
        return mids instanceof ArrayList ? (ArrayList<Long>) mids : new ArrayList<Long>();
    }

    /**
     * Null name parts are stored as empty strings; username is stored as given.
     */
    public final void addParticipant(long cid, MessageParticipant mp) {
        ContentValues cv = new ContentValues();
        cv.put("cid", cid);
        cv.put("uid", mp.uid);
        cv.put("username", mp.username);
        cv.put("firstname", (mp.first != null) ? mp.first : "");
        cv.put("lastname", (mp.last != null) ? mp.last : "");
        cv.put("customer", (mp.customer != null) ? mp.customer : "");
        Debugger.s("MDB", "add participant to cid=" + cid + ", " + mp.uid + ":" + mp.username);
        db.insert("mesgrxers", cv);
    }

    // mpStatus as returned by participantStatusFor: 1 = missing, 2 = incomplete, 3 = complete
    public final void updateParticipant(long cid, int mpStatus, MessageParticipant mp) {
        // The decrement maps status 1 to 0 (insert a new row), 2 to 1 (fill the textual columns of
        // the existing row) and 3 to 2 (nothing to write, only logged).
        if (--mpStatus != 0) {
            if (mpStatus != 1) {
                if (mpStatus == 2)
                    Debugger.v("MDB", "updateParticipantInfo info cached for local user");
            } else {
                Debugger.i("MDB", "updateParticipantInfo updating missing part info");
                ContentValues cv = new ContentValues();
                cv.put("username", mp.username);
                cv.put("firstname", (mp.first != null) ? mp.first : "");
                cv.put("lastname", (mp.last != null) ? mp.last : "");
                cv.put("customer", (mp.customer != null) ? mp.customer : "");
                Debugger.s("MDB", "update participant textual info in cid=" + cid + ",username=" + mp.username);
                String[] whereArgs = {Long.toString(cid), Long.toString(mp.uid)};
                // The row is matched on both cid and uid, so any count other than 1 means no row
                // or several rows matched, and it is logged as a warning.
                int count = db.update("mesgrxers", cv, "cid=? AND uid=?", whereArgs);
                if (count != 1)
                    LogHelper.logWarnInt("Problem updating textual info in participants table, count=", count, "MDB");
            }
        } else
            addParticipant(cid, mp);
    }

    public final void loadContent(MessageDetails[] mmds) {
        // Mids are joined into a comma list written straight into the IN clause; for example, mids
        // 4 and 9 give "mid IN (4,9)".
        StringBuilder midList = new StringBuilder();
        int j = 0;
        for (com.milalia.eptt.core.common.MessageMetaData mmd : mmds) {
            if (j != 0)
                midList.append(",");
            midList.append(mmd.mid);
            j = 1;
        }
        Debugger.v("MDB", "loadContentIntoMessages: count=" + mmds.length + ", midList=" + DebugLog.beSensitive(midList.toString()));
        String midListStr = midList.toString();
        String whereClause = "mid IN (" + midListStr + ")";
        MessageContentReader r = new MessageContentReader(this, mmds);
        // The query's return value is ignored; the reader holds the same array that was passed in.
        db.query("messages", null, whereClause, null, null, null, null, r);
    }

    public final MessageDetails[] getMessageMetaData(Cursor cursor) {
        MessageDetails[] details = null;
        // Collects each distinct context id once, so context info and participants are queried
        // once per context rather than once per message.
        ArrayList uniqueContexts = new ArrayList();

        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    details = new MessageDetails[cursor.getCount()];
                    int k = 0;
                    while (cursor.moveToNext()) {
                        details[k] = new MessageDetails();
                        // Columns 1 to 10 hold mid, cid, sender uid, timestamp, type, status,
                        // summary, total, received and opened. The cid is parked in
                        // channelInfo.lastUpdated until the context is matched below.
                        details[k].mid = cursor.getLong(1);
                        Long cidx = cursor.getLong(2);
                        details[k].channelInfo = new ChannelInfo();
                        details[k].channelInfo.lastUpdated = cidx;
                        if (!uniqueContexts.contains(cidx))
                            uniqueContexts.add(cidx);
                        details[k].sender = new MessageParticipant();
                        details[k].sender.uid = cursor.getInt(3);
                        Long ts = cursor.getLong(4);
                        details[k].timestamp = new Date(ts);
                        details[k].type = cursor.getInt(5);
                        details[k].status = cursor.getInt(6);
                        details[k].summary = cursor.getString(7);
                        details[k].total = cursor.getInt(8);
                        details[k].received = cursor.getInt(9);
                        details[k].opened = cursor.getInt(10);
                        Debugger.v("MDB", "Got mid " + details[k].mid);
                        ++k;
                    }
                }
            } catch (Exception ex) {
                Debugger.w("MDB", "Fail getMessageMetaData: " + ex);
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
                // Nulled so finally does not close it again; details keeps any rows read before
                // the failure, with null slots after them.
                cursor = null;
                db.reopen();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        if (uniqueContexts.size() > 0) {
            Debugger.v("MDB", "Get info and participants for " + uniqueContexts.size() + " unique contexts");
            for (Iterator iterator = uniqueContexts.iterator(); iterator.hasNext(); ) {
                Long cidx = (Long) iterator.next();
                PendingEntry contextInfo = getMessageContextInfo(cidx);
                if (contextInfo == null)
                    Debugger.e("MDB", "MessageConextInfo null for cid=" + cidx);
                MessageParticipant[] senders = getParticipants(cidx);


                for (MessageDetails mmd : details) {
                    // parseContextInfo sets lastUpdated to the cid, so this compares the message's
                    // cid with the context's; null slots left by a failed read are skipped.
                    if (contextInfo != null && mmd != null && mmd.channelInfo != null && mmd.channelInfo.lastUpdated == contextInfo.lastUpdated) {
                        mmd.channelInfo.currentChannel = contextInfo.currentChannel;
                        mmd.channelInfo.channelList = contextInfo.channelList;
                        // Only a positive current channel, which comes from a "G" context string,
                        // makes the message a group message, with the context label as the group
                        // name.
                        if (contextInfo.currentChannel > 0) {
                            mmd.gid = contextInfo.currentChannel;
                            mmd.group = contextInfo.label;
                        }

                        if (senders != null) {
                            MessageParticipant msgRxerForMmd = mmd.sender;
                            for (MessageParticipant msgRxer : senders) {
                                // The sender's name fields are copied from the participant with
                                // the same uid; a sender with no matching participant keeps only
                                // its uid.
                                if (msgRxer.uid == msgRxerForMmd.uid) {
                                    msgRxerForMmd.username = msgRxer.username;
                                    msgRxerForMmd.first = msgRxer.first;
                                    msgRxerForMmd.last = msgRxer.last;
                                    msgRxerForMmd.customer = msgRxer.customer;
                                    break;
                                }
                            }

                            // Every message of the context gets the same participants array, not a
                            // copy.
                            mmd.receivers = senders;
                        }
                    }
                }
            }
        }

        // Null when the cursor was null or had no rows.
        return details;
    }

    public final MessageDetails getMessageByMid(long mid) {
        MessageDetails mmd = null;
        Debugger.v("MDB", "getMessageByMid mid=" + mid);
        String mSelectionClause = "mid=?";
        String[] mSelectionArgs = {Long.toString(mid)};
        // Limit "1" returns at most one row, and content is loaded only when a message was found.
        Object result = this.db.query("metadata", null, mSelectionClause, mSelectionArgs, null, null, "1", new ContextCursorReader(this, 2));
        if (result instanceof MessageDetails[]) {
            MessageDetails[] mmds = (MessageDetails[]) result;
            if (mmds.length > 0) {
                mmd = mmds[0];
                loadContent(mmds);
            }
        }
        return mmd;
    }

    public final long getMostRecentMid() {
        // Stays -1 when the queue is empty, so the database value wins unless it is lower.
        long pendingMid = -1L;
        synchronized(this.pendingMetaData) {
            Iterator iterator = this.pendingMetaData.iterator();

            while(iterator.hasNext()) {
                MessageMetaData mmd = (MessageMetaData)iterator.next();
                if (mmd.mid > pendingMid) {
                    pendingMid = mmd.mid;
                }
            }
        }

        String[] mCols = new String[]{"mid"};
        String mSelectionClause = "mid<?";
        // The mid<Integer.MAX_VALUE filter with descending order and limit 1 picks the largest
        // stored mid below that bound. For example, a queue maximum of 120 and a stored maximum of
        // 118 give 120; on a tie the queue branch is logged, but the value is the same.
        String[] mSelectionArgs = new String[]{Integer.toString(Integer.MAX_VALUE)};
        String mOrderBy = "mid DESC";

        ContextCursorReader r = new ContextCursorReader(this, 3);

        long currentMid = (Long) this.db.query("metadata", mCols, mSelectionClause, mSelectionArgs, (String)null, mOrderBy, "1", r);
        if (currentMid > pendingMid) {
            LogHelper.logInfoLong("Most recent MID in DB=", currentMid, "MDB");
            pendingMid = currentMid;
        } else {
            LogHelper.logInfoLong("Most recent MID in import queue=", pendingMid, "MDB");
        }

        return pendingMid;
    }

    public final PendingEntry getMessageContextInfo(long cid) {
        String[] selectionArgs = {Long.toString(cid)};
        // The context row is looked up by its _id, which is the cid. CursorMapper type 1 returns
        // Boolean.FALSE when no row exists, and that becomes null here.
        Object result = db.query("context", null, "_id=?", selectionArgs, null, null, "1", new CursorMapper(this, cid, 1));

        if (result instanceof PendingEntry) {
            return (PendingEntry) result;
        }

        return null;
    }

    public final long getCidByMid(String mid) {
        String[] columns = {"cid"};
        String selection = "mid=?";
        String[] selectionArgs = {mid};
        ContextCursorReader r = new ContextCursorReader(this, 3);
        return (Long) db.query("metadata", columns, selection, selectionArgs, null, null, "1", r);
    }

    public final MessageParticipant[] getParticipants(long cid) {
        MessageParticipant[] recs = null;
        String[] selectionArgs = {Long.toString(cid)};
        // Type 2 falls into CursorMapper's participant branch; null is returned when it yields
        // Boolean.FALSE.
        Object result = db.query("mesgrxers", null, "cid=?", selectionArgs, null, null, null, new CursorMapper(this, cid, 2));
        if (result instanceof MessageParticipant[]) {
            recs = (MessageParticipant[]) result;
        }
        return recs;
    }

    public final ArrayList getMidsForContext(long cid) {
        String[] columns = {"mid"};
        // The cid is concatenated into the selection rather than passed as an argument, so the
        // args array is null.
        String selection = HashUtil.concatLong("cid=", cid);
        ContextCursorReader r = new ContextCursorReader(this, 8);
        return (ArrayList) db.query("metadata", columns, selection, null, null, null, null, r);
    }

    public final long getContextIdFor(String contextStr) {
        Debugger.v("MDB", "getContextIdFor " + contextStr);
        String selection = "context=?";
        String[] selectionArgs = {contextStr};
        ContextCursorReader r = new ContextCursorReader(this, 3);
        return (Long) db.query("context", null, selection, selectionArgs, null, null, "1", r);
    }

    public final long createContext(String context, String label) {
        ContentValues cv = new ContentValues();
        cv.put("context", context);

        if (label != null) {
            cv.put("name", label);
        }

        // The insert's return value is the new context's id; name is left out of the row when
        // label is null.
        long id = this.db.insert("context", cv);
        Debugger.i("MDB", "created new contextId=" + id + " for context " + context);
        Debugger.s("MDB", "created new context group=" + (label == null ? "" : label));
        return id;
    }

    @Override
    public final void finalize() throws Throwable {
        Debugger.w("MDB", "close db");
        // The database is closed when this object is finalized by the garbage collector.
        this.db.close();
        super.finalize();
    }

    // 1 = not a participant, 2 = participant with missing details, 3 = participant with full details
    public static int participantStatusFor(MessageParticipant[] recs, int uid) {
        // Starts at 1 and is raised on each uid match. If several rows share the uid, the last one
        // decides between 2 and 3, and 3 needs all four text fields to be non-null.
        int userRecStatus = 1;

        if (recs != null) {
            for (MessageParticipant r : recs) {
                if (r.uid == uid) {
                    userRecStatus = 2;
                    if (r.username != null && r.first != null && r.last != null && r.customer != null) {
                        userRecStatus = 3;
                    }
                }
            }
        }

        return userRecStatus;
    }

    public static String contextKey(int[] uids) {
        StringBuilder key = new StringBuilder().append("C:");
        if (uids != null) {
            // Sorting happens in place on the caller's array, so the same uids give the same key
            // in any order; for example, {5,2} gives "C:2,5,".
            Arrays.sort(uids);
            for (int uid : uids) {
                key.append(uid);
                key.append(",");
            }
        }
        return key.toString();
    }

    public static String groupKey(int[] uids, int gid) {
        // The prefix comes from LogHelper.concatIntSuffix with "G:", gid and ","; the uids then
        // follow, sorted in place, each with a trailing comma.
        StringBuilder key = new StringBuilder().append(LogHelper.concatIntSuffix("G:", gid, ","));
        if (uids != null) {
            Arrays.sort(uids);
            for (int uid : uids) {
                key.append(uid);
                key.append(",");
            }
        }
        return key.toString();
    }

    public static void parseContextInfo(ChannelInfo cinfo, long cid, String contextString) {
        // lastUpdated holds the cid, which getMessageMetaData later uses to match messages to this
        // context.
        cinfo.lastUpdated = cid;

        try {
            // A "G" string has the current channel between index 2 and the first comma, and the id
            // list after it. For example, "G:7,2,5," gives 7 and [2,5], and "G:7" gives 7 with the
            // list untouched.
            if (contextString.length() > 2 && contextString.startsWith("G")) {
                int offset = contextString.indexOf(",");
                if (offset > 0) {
                    cinfo.currentChannel = Integer.parseInt(contextString.substring(2, offset));
                    cinfo.channelList = parseIdList(contextString.substring(offset + 1));
                } else {
                    cinfo.currentChannel = Integer.parseInt(contextString.substring(2));
                }
            } else {
                // Any other string, such as "C:2,5,", has no current channel (-1), and its ids
                // start at index 2.
                cinfo.currentChannel = -1;
                cinfo.channelList = parseIdList(contextString.substring(2));
            }
        } catch (Exception ex) {
            // Parse failures, including a null string, are only printed; fields set before the
            // failure keep their values.
            ex.printStackTrace();
        }
    }

    public static int[] parseIdList(String idString) {
        try {
            // String.split drops trailing empty tokens, so "2,5," gives ["2","5"]. An empty string
            // gives one empty token, the count becomes 0, and null is returned.
            String[] tokens = idString.split(",");
            if (tokens.length > 0) {
                int count = tokens.length;
                if (tokens[tokens.length - 1] == null || tokens[tokens.length - 1].length() <= 0) {
                    count--;
                }

                if (count > 0) {
                    int[] list = new int[count];
                    int k = 0;
                    for (String token : tokens) {
                        if (token != null && token.length() > 0) {
                            list[k] = Integer.parseInt(token);
                            ++k;
                        }
                    }
                    return list;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Also the result for null or unparsable input, after the stack trace is printed.
        return null;
    }

    /**
     * Sign-out's wipe of the stored history: the queued metadata is dropped and, when wipe is
     * set, every table is emptied (the reset task).
     */
    public final void deleteDatabase(boolean wipe) {
        reset(wipe);
    }
}
