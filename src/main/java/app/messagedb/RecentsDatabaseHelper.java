/*
 * Defines the schema of the encrypted recents database through an SQLCipher open helper at schema
 * version 9. It has a recents table of calls and a participants table whose rid points at a
 * recents row. Any version change, in either direction, drops both tables and recreates them
 * empty.
 */
package app.messagedb;

import android.content.Context;

import com.milalia.eptt.jcommon.Debugger;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class RecentsDatabaseHelper extends SQLiteOpenHelper {
    public RecentsDatabaseHelper(Context pContext, String pKey) {
        // The second argument is the database name; a stored version other than 9 triggers
        // onUpgrade or onDowngrade.
        super(pContext, pKey, null, 9);
    }

    @Override
    public void onCreate(SQLiteDatabase pDb) {
        Debugger.w("RDA", "Creating recents");
        pDb.execSQL("CREATE TABLE recents (_id INTEGER PRIMARY KEY," +
                "callfrom TEXT," +
                "type INTEGER," +
                "duration INTEGER," +
                "endReason INTEGER," +
                "missed INTEGER," +
                "mobileOriginated INTEGER," +
                "timestamp INTEGER,"
                + "firstname TEXT,"
                + "lastname TEXT,"
                + "entryId INTEGER,"
                + "originatorUid INTEGER,"
                + "originator TEXT,"
                + "voiceRecorderUuid TEXT," +
                "voiceRecorderKey BLOB," +
                "voiceRecorderNonce BLOB," +
                "participantCount INTEGER);");

        pDb.execSQL("CREATE TABLE participants (rid INTEGER,"
                + "uid INTEGER,"
                + "username TEXT,"
                + "firstname TEXT,"
                + "lastname TEXT,"
                + "phonenumber TEXT,"
                + "FOREIGN KEY(rid) REFERENCES recents(_id));");


        // The index serves lookups of a call's participants by rid.
        pDb.execSQL("CREATE INDEX rid_index ON participants(rid);");
    }

    @Override
    public void onDowngrade(SQLiteDatabase pDb, int pOldVersion, int pNewVersion) {
        Debugger.w("RDA", "Downgrading recents database from version " + pOldVersion + " to " + pNewVersion);
        // A downgrade is handled exactly like an upgrade, so opening a database with a newer
        // stored version also wipes its data.
        this.onUpgrade(pDb, pOldVersion, pNewVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase pDb, int pOldVersion, int pNewVersion) {
        Debugger.w("RDA", "Upgrading recents database from version " + pOldVersion + " to " + pNewVersion);

        Debugger.w("RDA", "Nuking recents database from version " + pOldVersion + " to " + pNewVersion + ", which will destroy all old data");
        // No data is migrated: every recent call and participant row is lost before onCreate
        // rebuilds the tables.
        pDb.execSQL("DROP TABLE IF EXISTS recents;");
        pDb.execSQL("DROP TABLE IF EXISTS participants;");

        this.onCreate(pDb);
    }
}
