/*
 * Stand-in for sqlcipher's disk I/O failure (net.sqlcipher): the stand-in SQLiteDatabase throws it where Android's
 * SQLite reports a disk I/O error.
 */
package net.sqlcipher.database;

public class SQLiteDiskIOException extends android.database.sqlite.SQLiteException {
    public SQLiteDiskIOException(String message) {
        super(message);
    }
}
