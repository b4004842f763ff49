/*
 * Stand-in for sqlcipher's Cursor (net.sqlcipher), whose native cipher library can't load here: the rows of the
 * Android SQLite cursor it wraps, read through android.database.Cursor.
 */
package net.sqlcipher;

import android.database.CursorWrapper;

public class Cursor extends CursorWrapper {
    public Cursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
