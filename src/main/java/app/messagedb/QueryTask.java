/*
 * Runs a single query as a queued task and hands the resulting cursor to the given CursorReader,
 * whose return value becomes the task result. Mode 0 queries the MessageDatabase2 handle, and any
 * other mode the EncryptedMessageDatabase handle.
 */
package app.messagedb;

import taskqueue.DbOperation;

public final class QueryTask extends DbOperation {

    public final CursorReader reader;
    public final DatabaseBase database;
    public final String table;
    public final String[] columns;
    public final String selection;
    public final String[] selectionArgs;
    public final String groupBy;
    public final String orderBy;
    public final String limit;
    public final int mode;

    public QueryTask(DatabaseBase database, CursorReader reader, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy, String limit, int mode) {
        super("query");
        this.mode = mode;
        this.database = database;
        this.reader = reader;
        this.table = table;
        this.columns = columns;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.groupBy = groupBy;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    @Override
    public void execute() {
        switch (mode) {
            case 0 -> {
                // SQLiteDatabase.query takes having before orderBy, so null fills the having slot.
                // The cursor is not closed here; the reader decides what happens to it.
                final Object rt = reader.readCursor(((MessageDatabase2) database).db.query(table, columns, selection, selectionArgs, groupBy, null, orderBy, limit));
                // Publishing under the task's lock with notifyAll wakes a thread waiting for the
                // reader's result.
                synchronized (this) {
                    result = rt;
                    notifyAll();
                }
            }
            default -> {
                final Object rt = reader.readCursor(((EncryptedMessageDatabase) database).database.query(table, columns, selection, selectionArgs, groupBy, null, orderBy, limit));
                synchronized (this) {
                    result = rt;
                    notifyAll();
                }
            }
        }
    }
}
