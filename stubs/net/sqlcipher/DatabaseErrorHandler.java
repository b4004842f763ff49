/*
 * Stand-in for sqlcipher's DatabaseErrorHandler (net.sqlcipher), whose native cipher library can't load here: told
 * when Android's SQLite finds the database the stand-in SQLiteOpenHelper opened corrupt.
 */
package net.sqlcipher;

import net.sqlcipher.database.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase db);
}
