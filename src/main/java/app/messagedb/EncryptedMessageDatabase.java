/*
 * Message database backed by an encrypted SQLCipher file that is opened with a password. The
 * constructor deletes any plain .db file with the same base name. It also deletes the encrypted
 * file when newKey is set or when the file cannot be opened, then runs an initial DatabaseTask.
 * Most reads and writes are wrapped in task objects handed to runTask, whose return value each
 * method passes back. The transaction calls and delete go straight to the open database field
 * instead.
 */
package app.messagedb;

import android.content.ContentValues;
import android.content.Context;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import net.sqlcipher.database.SQLiteDatabase;

import taskqueue.DbOperation;

/**
 * encrypted message database implementation
 */
public final class EncryptedMessageDatabase extends DatabaseBase {

    private static final int DATABASE_VERSION = 7;

    public final MessageDatabase owner;

    public final String password;

    /** the SQLiteHelper for this database */
    public final MessageDbHelper helper;

    /** the open database */
    public SQLiteDatabase database;

    public EncryptedMessageDatabase(MessageDatabase owner, Context context,
                                    String dbName, String password, boolean newKey) {

        this.owner = owner;
        this.password = password;

        // The native libraries are loaded before any SQLCipher call in this constructor.
        System.loadLibrary("crypto");
        System.loadLibrary("sqlcipher");

        // remove the old .db file
        try {
            context.deleteDatabase("messages-" + dbName + ".db");
        }
        catch (Exception ignored) {}

        // From here dbName names the encrypted file: a base name of x gives messages-x.dbe, while
        // the plain file removed above was messages-x.db.
        dbName = "messages-" + dbName + ".dbe";

        // a new password was passed in, so the existing db is deleted
        if (newKey) {
            Debugger.w("MDB", "delete encrypted db since new password was passed in");
            try {
                context.deleteDatabase(dbName);
            }
            catch (Exception ignored) {}
        }

        Debugger.w("MDB", "open encrypted db=" + DebugLog.beSensitive(dbName) +
                ", version=" + DATABASE_VERSION);

        MessageDbHelper dbHelper = new MessageDbHelper(this, context, dbName);
        try {
            // A trial open with the password checks the existing file and closes it again at once.
            // Any exception here leads to deleting the file so the helper starts from an empty
            // one.
            SQLiteDatabase db = dbHelper.getReadableDatabase(password);
            if (db != null) {
                Debugger.i("MDB", "Was able to open encrypted db");
                db.close();
            }
        }
        catch (Exception ignored) {
            // the db can't be opened: delete it and start over
            Debugger.e("MDB", "Exception trying to open encrypted db. Nuke it");
            try {
                context.deleteDatabase(dbName);
            }
            catch (Exception ignored2) {}

            // use a fresh helper for the recreated db
            dbHelper = new MessageDbHelper(this, context, dbName);
        }
        helper = dbHelper;

        // The same DatabaseTask class also serves debug info, close, reopen, entry count and
        // vacuum, selected by the number passed in.
        runTask(new DatabaseTask(this, 1));
    }

    @Override
    public int count(String table, String[] whereArgs) {
        return (int) runTask(new CountTask(this, whereArgs, table, 1));
    }

    @Override
    public void reopen() {
        runTask(new DatabaseTask(this, 3));
    }

    @Override
    public void close() {
        runTask(new DatabaseTask(this, 2));
    }

    @Override
    public long queryNumEntries() {
        // runTask returns an Object, so the cast unboxes it and needs the task to have stored a
        // Long.
        return (long) runTask(new DatabaseTask(this, 4));
    }

    @Override
    public long insert(String table, ContentValues values) {
        return (long) runTask(new DatabaseOperation(this, table, values, 4));
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return (int) runTask(new UpdateTask(this, table, values, whereClause, whereArgs, 1));
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        // Unlike the other data calls, this runs on the calling thread directly against the open
        // database, without a task.
        return database.delete(table, whereClause, whereArgs);
    }

    @Override
    public Object execute(DbOperation operation, Object returnType) {

        // A non-null returnType makes the task's result come back; with null the task still runs,
        // but null is returned.
        if (returnType != null) {
            return runTask(operation);
        } else {
            runTask(operation);
        }

        return null;

    }

    @Override
    public Object query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, CursorReader reader) {

        return runTask(new QueryTask(this, reader, table, columns, selection,
                selectionArgs, groupBy, having, orderBy, 1));

    }

    @Override
    public Object readWith(String table, ContextCursorReader reader) {

        return runTask(new DatabaseOperation(this, reader, table, 3));

    }

    @Override
    public void beginTransaction() {
        // Begin, mark-successful and end go straight to the open database and must be called in
        // that order, with end in a finally block as the task classes here do.
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public void vacuum() {
        runTask(new DatabaseTask(this, 5));
    }

    @Override
    public String getDebugInfo() {
        return (String) runTask(new DatabaseTask(this, 0));
    }

}
