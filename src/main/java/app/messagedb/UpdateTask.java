/*
 * Queued update operation that runs the SQL update on one of two database implementations, picked
 * by mode, then publishes the affected row count as its result.
 */
package app.messagedb;

import android.content.ContentValues;

import taskqueue.DbOperation;

public final class UpdateTask extends DbOperation {
    public final DatabaseBase database;

    public final String table;

    public final ContentValues values;

    public final String whereClause;

    public final String[] whereArgs;
    public final int mode;


    public UpdateTask(DatabaseBase database, String table, ContentValues values,
               String whereClause, String[] whereArgs, int mode) {
        super("update");
        this.mode = mode;
        this.database = database;
        this.table = table;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public void execute() {
        // Mode 0 casts the target to MessageDatabase2 and uses its db; any other mode casts to
        // EncryptedMessageDatabase, which passes 1. A mode that does not match the object's class
        // throws ClassCastException.
        if (mode == 0) {
            int count = ((MessageDatabase2) database).db
                .update(this.table, this.values, this.whereClause, this.whereArgs);
            // Each branch stores the count and wakes waiters under this task's monitor so a caller
            // blocked on the task sees it.
            synchronized (this) {
                this.result = count;
                notifyAll();
            }
        } else {
            int count = ((EncryptedMessageDatabase) database).database
                .update(this.table, this.values, this.whereClause, this.whereArgs);
            synchronized (this) {
                this.result = count;
                notifyAll();
            }
        }
    }
}
