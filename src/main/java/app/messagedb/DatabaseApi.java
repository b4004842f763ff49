/*
 * Declares what a message database offers: transactions, a generic query, insert, update and
 * delete, a metadata row count, and maintenance such as vacuum, reopen and close.
 */
package app.messagedb;

import android.content.ContentValues;

import taskqueue.DbOperation;

/**
 * Operations offered by the message database implementations.
 */
public interface DatabaseApi {
    void beginTransaction();

    void endTransaction();

    void setTransactionSuccessful();

    /**
     * MessageDatabase2 runs the task either way, but returns its result only when execTasks is
     * non-null and null otherwise.
     */
    Object execute(DbOperation task, Object execTasks);

    Object query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy, String limit, CursorReader reader);

    Object readWith(String table, ContextCursorReader reader);

    int delete(String table, String whereClause, String[] selectionArgs);

    int update(String table, ContentValues data, String whereClause, String[] whereArg);

    long insert(String table, ContentValues data);

    int count(String selection, String[] selectionArgs);

    String getDebugInfo();

    void vacuum();

    long queryNumEntries();

    void reopen();

    void close();
}
