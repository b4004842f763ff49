/*
 * Creates and versions the non-encrypted message schema at version 7. It holds a context table,
 * message metadata keyed by mid and cid, message bodies, and per-context receivers unique on (cid,
 * uid), with indexes for lookups by context and mid. Any version change, up or down, drops every
 * table and recreates it, so stored messages are lost.
 */
package app.messagedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.milalia.eptt.jcommon.Debugger;

/**
 * Extends SQLiteOpenHelper.
 */
public final class MessageDbHelper2 extends SQLiteOpenHelper {

    public final MessageDatabase2 owner;

    public MessageDbHelper2(final MessageDatabase2 owner, final Context context, final String dbFile) {
        // SQLiteOpenHelper compares this 7 with the file's stored version and calls onCreate,
        // onUpgrade or onDowngrade to match.
        super(context, dbFile, null, 7);
        this.owner = owner;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        Debugger.i("MDB", "Creating message database");
        final String[] sqlCreate = {
                "CREATE TABLE context (_id INTEGER PRIMARY KEY,context TEXT NOT NULL UNIQUE,name TEXT,lastMid INTEGER);",
                "CREATE TABLE metadata (_id INTEGER PRIMARY KEY,mid INTEGER UNIQUE,cid INTEGER,msgfromid INTEGER,timestamp INTEGER,type INTEGER,status INTEGER,summary TEXT,total INTEGER,received INTEGER,opened INTEGER);",
                "CREATE TABLE messages (_id INTEGER PRIMARY KEY,mid INTEGER UNIQUE,message TEXT,image TEXT);",
                "CREATE TABLE mesgrxers (cid INTEGER,uid INTEGER,username TEXT,firstname TEXT,lastname TEXT,customer TEXT,UNIQUE(cid, uid));"
        };
        for (String sqlCreateTable : sqlCreate) {
            db.execSQL(sqlCreateTable);
        }
        final String[] sqlIndex = {
                "CREATE INDEX context_index ON context(context)",
                "CREATE INDEX cid_mmd_index ON metadata(cid)",
                "CREATE INDEX mid_mmd_index ON metadata(mid)",
                "CREATE INDEX mid_msg_index ON messages(mid)",
                "CREATE INDEX cid_mr_index ON mesgrxers(cid)"
        };
        for (String sqlCreateIndex : sqlIndex) {
            db.execSQL(sqlCreateIndex);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Debugger.w("MDB", "Downgrading message database from version "
                + oldVersion + " to "
                + newVersion
                + ", which will destroy all old data");
        // Overriding onDowngrade avoids SQLiteOpenHelper's default, which throws, and reuses the
        // drop-and-recreate path.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Debugger.w("MDB", "No upgrade path from version " + oldVersion + " to " + newVersion + ". Must destroy all old data");
        // Every table is dropped here, so onCreate can recreate all of them.
        db.execSQL("DROP TABLE IF EXISTS context");
        // The drop list must cover every table onCreate makes. Its CREATE TABLE statements have no
        // IF NOT EXISTS and would fail on a table left behind.
        db.execSQL("DROP TABLE IF EXISTS messages");
        db.execSQL("DROP TABLE IF EXISTS metadata");
        db.execSQL("DROP TABLE IF EXISTS mesgrxers");
        onCreate(db);
    }
}
