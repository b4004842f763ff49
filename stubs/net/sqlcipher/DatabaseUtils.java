/*
 * Stand-in for sqlcipher's DatabaseUtils (net.sqlcipher), whose native cipher library can't load here: the row count
 * the callers ask for, from Android's DatabaseUtils on the database the stand-in SQLiteDatabase holds.
 */
package net.sqlcipher;

import net.sqlcipher.database.SQLiteDatabase;

public final class DatabaseUtils {
    private DatabaseUtils() {
    }

    public static long queryNumEntries(SQLiteDatabase db, String table) {
        return android.database.DatabaseUtils.queryNumEntries(db.db, table);
    }
}
