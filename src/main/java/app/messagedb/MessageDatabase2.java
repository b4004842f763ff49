/*
 * Wraps an Android SQLiteDatabase holding one user's message tables. Most DatabaseApi calls go
 * through runTask as DbOperation objects, and each task's result is cast to the method's return
 * type. Mode-0 tasks such as CountTask and QueryTask cast the database back to this class and read
 * its public db field. The constructor first probes the file and recreates it if it cannot be
 * opened, then runs its first task.
 */
package app.messagedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.milalia.eptt.jcommon.Debugger;

import app.gesture.DbTaskFactory;
import taskqueue.DbOperation;

/**
 * Non-encrypted message database. Apart from delete and the transaction calls, its
 * operations run as {@link DbOperation} tasks.
 */
public final class MessageDatabase2 extends DatabaseBase {

    public final MessageDbHelper2 helper;
    public final MessageDatabase store;
    /**
     * Used directly by delete and the transaction methods, which assume it already holds an open
     * handle.
     */
    public SQLiteDatabase db;

    public MessageDatabase2(final MessageDatabase store, final Context context, final String username) {
        super();
        this.store = store;
        // One file per user; e.g. username u1 gives messages-u1.db.
        final String dbfile = "messages-" + username + ".db";
        Debugger.w("MDB", "open non-encrypted db=" + dbfile + ", version=7");
        MessageDbHelper2 helper = new MessageDbHelper2(this, context, dbfile);
        try {
            // Opening for reading forces SQLiteOpenHelper to create or upgrade the file now. If
            // that throws, the file is deleted and a fresh helper is built, so the database starts
            // empty instead of failing.
            SQLiteDatabase tempdb = helper.getReadableDatabase();
            if (tempdb != null) {
                Debugger.i("MDB", "Was able to open db");
                tempdb.close();
            }
        } catch (Exception e) {
            Debugger.e("MDB", "Exception trying to open db. Nuke it");
            try {
                context.deleteDatabase(dbfile);
            } catch (Exception ignored) {
            }
            helper = new MessageDbHelper2(this, context, dbfile);
        }
        this.helper = helper;
        runTask(new DbTaskFactory(this, 1));
    }

    /**
     * Runs the given task.
     *
     * @param operation the task to run
     * @param execTasks when non-null, the outcome of the task is returned
     * @return the outcome of the task, or null when {@code execTasks} is null
     */
    @Override
    public Object execute(final DbOperation operation, final Object execTasks) {
        if (execTasks != null) {
            return runTask(operation);
        }
        runTask(operation);
        return null;
    }

    @Override
    public Object query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy, String limit, CursorReader reader) {
        // Mode 0 makes QueryTask read through this class's db, and the reader receives the cursor.
        return runTask(new QueryTask(this, reader, table, columns, selection, selectionArgs, groupBy, orderBy, limit, 0));
    }

    @Override
    public Object readWith(String table, ContextCursorReader reader) {
        return runTask(new DatabaseOperation(this, reader, table, 1));
    }

    @Override
    public long insert(final String table, final ContentValues values) {
        // The task result is unboxed straight to long, so the insert task must store a Long.
        return (long) runTask(new DatabaseOperation(this, table, values, 2));
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return (int) runTask(new UpdateTask(this, table, values, whereClause, whereArgs, 0));
    }

    @Override
    public String getDebugInfo() {
        return (String) runTask(new DbTaskFactory(this, 0));
    }

    @Override
    public void vacuum() {
        runTask(new DbTaskFactory(this, 5));
    }

    @Override
    public long queryNumEntries() {
        return (long) runTask(new DbTaskFactory(this, 4));
    }

    @Override
    public void reopen() {
        runTask(new DbTaskFactory(this, 3));
    }

    @Override
    public void close() {
        runTask(new DbTaskFactory(this, 2));
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    @Override
    public void beginTransaction() {
        db.beginTransaction();
    }

    @Override
    public void endTransaction() {
        db.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    @Override
    public int count(String selection, String[] columns) {
        // The arguments are passed on as the column list and the selection. The count always comes
        // from the metadata table.
        return (int) runTask(new CountTask(this, columns, selection, 0));
    }
}
