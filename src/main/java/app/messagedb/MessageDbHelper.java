/*
 * SQLCipher open helper for the encrypted message store at schema version 7. Creating a database
 * builds four tables and their indexes. Any version change, up or down, drops all four tables and
 * rebuilds them empty.
 */
package app.messagedb;

import android.content.Context;

import com.milalia.eptt.jcommon.Debugger;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import app.shape.ContactListFilter;

/**
 * Opens the encrypted message database and (re)creates its schema.
 */
public final class MessageDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 7;

    public final EncryptedMessageDatabase owner;

    public MessageDbHelper(EncryptedMessageDatabase owner, Context context, String dbName) {
        super(context, dbName, null, DATABASE_VERSION, null, new ContactListFilter(owner));
        this.owner = owner;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Debugger.i("MDB", "Creating message database");
        // Context keys are unique, metadata and messages allow each mid once, and mesgrxers allows
        // each uid once per cid, so SQLite rejects duplicates of these.
        String[] tables = {"CREATE TABLE context (_id INTEGER PRIMARY KEY,context TEXT NOT NULL UNIQUE,name TEXT,lastMid INTEGER);",
                "CREATE TABLE metadata (_id INTEGER PRIMARY KEY,mid INTEGER UNIQUE,cid INTEGER,msgfromid INTEGER,timestamp INTEGER,type INTEGER,status INTEGER,summary TEXT,total INTEGER,received INTEGER,opened INTEGER);",
                "CREATE TABLE messages (_id INTEGER PRIMARY KEY,mid INTEGER UNIQUE,message TEXT,image TEXT);",
                "CREATE TABLE mesgrxers (cid INTEGER,uid INTEGER,username TEXT,firstname TEXT,lastname TEXT,customer TEXT,UNIQUE(cid, uid));"};
        for (String sql : tables) {
            db.execSQL(sql);
        }
        // The indexes cover the lookups by context key, by cid and by mid.
        String[] indexes = {"CREATE INDEX context_index ON context(context)", "CREATE INDEX cid_mmd_index ON metadata(cid)",
                "CREATE INDEX mid_mmd_index ON metadata(mid)", "CREATE INDEX mid_msg_index ON messages(mid)",
                "CREATE INDEX cid_mr_index ON mesgrxers(cid)"};
        for (String sql : indexes) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Debugger.w("MDB", "No upgrade path from version " +
                oldVersion + " to " + newVersion + ". Must destroy all old data");
        // Every table is dropped here, so onCreate can create the whole schema again.
        db.execSQL("DROP TABLE IF EXISTS context");
        db.execSQL("DROP TABLE IF EXISTS messages");
        db.execSQL("DROP TABLE IF EXISTS metadata");
        db.execSQL("DROP TABLE IF EXISTS mesgrxers");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Debugger.w("MDB", "Downgrading message database from version " +
                oldVersion + " to " + newVersion + ", which will destroy all old data");
        // A downgrade reuses the upgrade path, so all old rows are lost in this direction too.
        onUpgrade(db, oldVersion, newVersion);
    }
}
