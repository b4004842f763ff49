/*
 * Deletes message data inside a transaction as a queued task, in one of two forms chosen by the
 * constructor. Mode 0 removes one message by mid. If that leaves its context with no metadata
 * rows, it also removes the context and its receivers. Mode 1 removes a whole context, its
 * metadata, its receivers, and the messages whose _id values are in the payload.
 */
package app.messagedb;

import app.voice.LogHelper;

import com.milalia.eptt.jcommon.Debugger;

import taskqueue.DbOperation;

public final class DeleteTask extends DbOperation {

    public final int mode;
    /**
     * A message id String in mode 0, or a StringBuilder holding an _id list in mode 1.
     */
    public final Object payload;
    public final MessageDatabase store;
    public final long contextId;

    public DeleteTask(long contextId, MessageDatabase store, String messageId) {
        super("deleteMessage");
        this.mode = 0;
        this.store = store;
        this.payload = messageId;
        this.contextId = contextId;
    }

    public DeleteTask(MessageDatabase store, long contextId, StringBuilder builder) {
        super("deleteContext");
        this.mode = 1;
        this.store = store;
        this.contextId = contextId;
        this.payload = builder;
    }

    @Override
    public void execute() {
        switch (mode) {
            case 0 -> {
                LogHelper.appendLogString(new StringBuilder().append("deleteMessage, mid="), (String) payload, "MDB");
                store.db.beginTransaction();
                boolean cleared = false;
                try {
                    store.db.delete("metadata", "mid=?", new String[]{(String) payload});
                    store.db.delete("messages", "mid=?", new String[]{(String) payload});
                    long curcid = contextId;
                    // Drop the context once no metadata rows refer to it
                    int cnt = store.db.count("cid=" + curcid, new String[]{"_id"});
                    // The count covers metadata rows whose cid equals the context, with the column
                    // list passed as the second argument. A negative contextId never clears a
                    // context, even when the count is 0.
                    if (cnt <= 0 && contextId >= 0) {
                        final String context = Long.toString(contextId);
                        LogHelper.logInfoStrings("Deleting context ", context, "MDB");
                        store.db.delete("context", "_id=?", new String[]{context});
                        store.db.delete("mesgrxers", "cid=?", new String[]{context});
                        cleared = true;
                    } else {
                        cleared = false;
                    }
                    store.db.setTransactionSuccessful();
                } finally {
                    // Runs even when a delete throws, so the transaction is ended and a waiter is
                    // still woken. The result is false unless clearing had already happened.
                    store.db.endTransaction();
                    synchronized (this) {
                        this.result = cleared;
                        this.notifyAll();
                    }
                }
            }
            default -> {
                store.db.beginTransaction();
                store.db.delete("context", "_id=?", new String[]{Long.toString(contextId)});
                store.db.delete("metadata", "cid=?", new String[]{Long.toString(contextId)});
                Debugger.i("MDB", "Delete messages for cid=" + contextId + ", midlist=" + payload);
                // The payload goes straight into the SQL text; e.g. "12,15" gives _id IN (12,15).
                store.db.delete("messages", "_id IN (" + payload + ")", null);
                store.db.delete("mesgrxers", "cid=?", new String[]{Long.toString(contextId)});
                store.db.setTransactionSuccessful();
                store.db.endTransaction();
                // VACUUM runs only after endTransaction, since SQLite cannot vacuum inside an open
                // transaction. It is skipped while an import thread is set.
                if (store.importThread == null) {
                    store.db.vacuum();
                }
                synchronized (this) {
                    this.result = true;
                    this.notifyAll();
                }
            }
        }
    }
}
