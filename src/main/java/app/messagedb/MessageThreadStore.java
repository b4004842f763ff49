package app.messagedb;

import android.content.ContentValues;
import android.database.Cursor;

import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;

import app.injection.ServiceBindingManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The message threads' store operations that the message use case's coroutine bodies run (read
 * marks, deleting threads, the newest message of each thread, unread counts per thread), on the
 * tables the message database already has: context, metadata (status 0 = not opened yet),
 * messages and mesgrxers.
 */
public final class MessageThreadStore {

    private MessageThreadStore() {
    }

    /** The bound service's message cache; null when the service is not bound. */
    public static MessageCache boundCache() {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager cms = binder.service.coreManager;
                if (cms != null) {
                    return cms.messageManager;
                }
            }
        }
        return null;
    }

    /** The mids of the conversation with this context id. */
    public static ArrayList<Long> getMidsForContext(MessageDatabase database, long cid) {
        Object mids = database.db.query("metadata", new String[]{"mid"}, "cid=?",
                new String[]{Long.toString(cid)}, null, null, null, new ContextCursorReader(database, 6));
        return mids instanceof ArrayList ? (ArrayList<Long>) mids : new ArrayList<Long>();
    }

    /** Marks one message opened; returns the rows changed. */
    public static int markRead(MessageDatabase database, long mid) {
        ContentValues cv = new ContentValues();
        cv.put("status", 1);
        return database.db.update("metadata", cv, "mid=?", new String[]{Long.toString(mid)});
    }

    /** Marks every message of the conversation opened; returns the rows changed. */
    public static int markContextRead(MessageDatabase database, long cid) {
        ContentValues cv = new ContentValues();
        cv.put("status", 1);
        return database.db.update("metadata", cv, "cid=? AND status=?", new String[]{Long.toString(cid), "0"});
    }

    /** Marks every stored message opened; returns the rows changed. */
    public static int markAllRead(MessageDatabase database) {
        ContentValues cv = new ContentValues();
        cv.put("status", 1);
        return database.db.update("metadata", cv, "status=?", new String[]{"0"});
    }

    /**
     * Deletes the messages of the conversation (their content and metadata); the conversation and
     * its participants stay, so a new message to them finds the same context id.
     */
    public static int deleteContextMessages(MessageDatabase database, long cid) {
        String[] args = {Long.toString(cid)};
        database.db.delete("messages", "mid IN (SELECT mid FROM metadata WHERE cid=?)", args);
        int count = database.db.delete("metadata", "cid=?", args);
        Debugger.i("MDB", "deleted " + count + " messages of cid=" + cid);
        return count;
    }

    /** The newest message of each conversation, newest first; empty when there is none. */
    public static MessageDetails[] getMostRecentPerContext(MessageDatabase database) {
        String selection = "_id=(SELECT m2._id FROM metadata AS m2 WHERE m2.cid=metadata.cid"
                + " ORDER BY m2.timestamp DESC LIMIT 1)";
        Object result = database.db.query("metadata", null, selection, null, null, "timestamp DESC", null,
                new ContextCursorReader(database, 2));
        return result instanceof MessageDetails[] ? (MessageDetails[]) result : new MessageDetails[0];
    }

    /** The count of messages not opened yet, keyed by context id; conversations with none are left out. */
    public static HashMap<Long, Integer> getUnopenedCountsByContext(MessageDatabase database) {
        Object result = database.db.query("metadata", new String[]{"cid", "COUNT(_id)"}, "status=?",
                new String[]{"0"}, "cid", null, null, MessageThreadStore::readCounts);
        return result instanceof HashMap ? (HashMap<Long, Integer>) result : new HashMap<Long, Integer>();
    }

    private static Object readCounts(Cursor cursor) {
        HashMap<Long, Integer> counts = new HashMap<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    counts.put(cursor.getLong(0), cursor.getInt(1));
                }
            } catch (Exception e) {
                Debugger.w("MDB", "Fail getUnopenedCountsByContext: " + e);
            } finally {
                cursor.close();
            }
        }
        return counts;
    }

    /** Marks the cached copy of this message (text or image) read. */
    public static void markCachedRead(MessageCache cache, long mid) {
        MessageDetails cached = cache.textCache.get(mid);
        if (cached == null) {
            cached = cache.imageCache.get(mid);
        }
        if (cached != null) {
            cached.status = 1;
        }
    }
}
