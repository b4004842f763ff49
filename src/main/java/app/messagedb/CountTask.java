/*
 * Counts the rows of the metadata table that match a raw selection string and publishes the count
 * as the task result. Mode 0 reads through the non-encrypted MessageDatabase2 handle, and any
 * other mode through the EncryptedMessageDatabase handle. A failed query is logged and yields 0,
 * so a waiting caller still gets a number.
 */
package app.messagedb;

import android.database.Cursor;

import com.milalia.eptt.jcommon.Debugger;

import taskqueue.DbOperation;

public final class CountTask extends DbOperation {

    public final DatabaseBase database;
    public final String[] columns;
    public final String selection;
    /**
     * 0 selects MessageDatabase2; every other value is cast to EncryptedMessageDatabase, so the
     * mode must match the database's class.
     */
    public final int mode;

    public CountTask(DatabaseBase database, String[] columns, String selection, int mode) {
        super("getCount");
        this.mode = mode;
        this.database = database;
        this.columns = columns;
        this.selection = selection;
    }

    @Override
    public void execute() {
        switch (mode) {
            case 0 -> {
                int count = 0;
                try {
                    final Cursor cur = ((MessageDatabase2) database).db.query("metadata", columns, selection, null, null, null, null, null);
                    count = cur.getCount();
                    cur.close();
                } catch (final Exception e) {
                    Debugger.e("MDB", "doNextPass exception " + e);
                }
                // Setting result and calling notifyAll under the task's own lock wakes any thread
                // waiting on this task for the count.
                synchronized (this) {
                    result = count;
                    notifyAll();
                }
            }
            default -> {
                int count = 0;
                try {
                    final Cursor cur = ((EncryptedMessageDatabase) database).database.query("metadata", columns, selection, null, null, null, null, null);
                    count = cur.getCount();
                    cur.close();
                } catch (final Exception e) {
                    Debugger.e("MDB", "getCount exception " + e);
                }
                synchronized (this) {
                    result = count;
                    notifyAll();
                }
            }
        }
    }
}
