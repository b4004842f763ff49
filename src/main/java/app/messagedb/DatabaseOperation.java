/*
 * Runs one of several database jobs chosen by opType and reuses three generic fields for each job.
 * target is the database object, and sql holds a query, table name or context title. argument and
 * arguments hold the cursor reader, participant, values or uid array. execute casts target to the
 * class its opType expects, runs the job, publishes the outcome under the task's monitor and wakes
 * waiting threads.
 */
package app.messagedb;

import android.content.ContentValues;

import taskqueue.DbOperation;

import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.jcommon.Debugger;

public final class DatabaseOperation extends DbOperation
{
    public final Object target;
    public final Object argument;
    public final Object arguments;
    public final String sql;
    public final int opType;

    // insert
    public DatabaseOperation(DatabaseBase db, String table, ContentValues values, int opType) {
        super("insert");

        // The insert and rawQuery constructors take opType from the caller; it must select a case
        // whose cast matches the class passed as db, or execute throws ClassCastException.
        this.opType = opType;

        this.target = db;

        // nullColumnHack = null
        this.sql = table;
        this.argument = null;
        this.arguments = values;
    }

    // rawQuery
    public DatabaseOperation(DatabaseBase db, CursorReader reader, String query, int opType) {
        super("rawQuery");

        this.opType = opType;

        this.target = db;

        this.argument = reader;
        this.sql = query;
        this.arguments = null;
    }

    /**
     * Always uses opType 0, the ad-hoc context job, with the title in sql, the participant in
     * argument and the uid array in arguments.
     */
    public DatabaseOperation(MessageDatabase md, String adHocTitle, MessageParticipant participant, int[] n) {
        super("createContextForAdhoc");

        opType = 0;

        this.target = md;
        this.sql = adHocTitle;
        this.argument = participant;
        this.arguments = n;
    }

    @Override
    public void execute() {
        switch (this.opType) {
            case 0:
                MessageDatabase md = (MessageDatabase)this.target;
                // Context, participant and recipient rows are written in one transaction; finally
                // ends it even when a step throws, in which case nothing is committed and no
                // result is set.
                md.db.beginTransaction();

                final long cid;
                try {
                cid = md.createContext(this.sql, null);
                md.addParticipant(cid, (MessageParticipant)this.argument);

                int[] uids = (int[])this.arguments;

                for (int uid : uids) {
                    ContentValues values = new ContentValues();
                    values.put("cid", cid);
                    values.put("uid", uid);
                    Debugger.s("MDB", "add contact to cid=" + cid + ", " + uid);
                    md.db.insert("mesgrxers", values);
                }

                md.db.setTransactionSuccessful();
                } finally {
                md.db.endTransaction();
                }

                synchronized (this) { this.result = cid; this.notifyAll(); }
                break;

            case 1:
                MessageDatabase2 db2 = (MessageDatabase2)this.target;
                // arguments is null when the rawQuery constructor built this task, so the query
                // runs with no bind arguments; whatever the reader returns becomes the result.
                final Object result = ((CursorReader)this.argument).readCursor(
                        db2.db.rawQuery(this.sql, (String[])this.arguments)
                        );
                synchronized (this) { this.result = result; this.notifyAll(); }
                break;

            case 2:
                MessageDatabase2 db = (MessageDatabase2)this.target;
                // SQLite insert returns the new row id, or -1 when the insert fails.
                final long status = db.db.insert(this.sql, (String)this.argument, (ContentValues)this.arguments);
                synchronized (this) { this.result = Long.valueOf(status); this.notifyAll(); }
                break;

            case 3:
                EncryptedMessageDatabase emd = (EncryptedMessageDatabase)this.target;
                Object dbResult = ((CursorReader)this.argument).readCursor( emd.database.rawQuery(this.sql, (String[])this.arguments));
                synchronized (this) { this.result = dbResult; this.notifyAll(); }
                break;

            default:
                EncryptedMessageDatabase emd2 = (EncryptedMessageDatabase)this.target;
                final long result2 = emd2.database.insert(this.sql, (String)this.argument, (ContentValues)this.arguments);
                synchronized (this) { this.result = Long.valueOf(result2); this.notifyAll(); }
                break;
        }
    }
}
