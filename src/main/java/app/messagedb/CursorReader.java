package app.messagedb;

import android.database.Cursor;

/**
 * Turns the <code>Cursor</code> of a query into a result; {@link QueryTask} passes each
 * query's cursor to it.
 */
public interface CursorReader {

    /**
     * Receives the query's cursor and must close it itself.
     */
    Object readCursor(Cursor cursor);
}
