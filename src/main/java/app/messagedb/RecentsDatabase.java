/*
 * Keeps one user's call history in a SQLCipher-encrypted file with a recents table and a
 * participants table, and turns its rows into call history entries. The constructor opens the file
 * with the given password, recreating it if it cannot be opened. It clears both tables when they
 * have grown far past the recentsMax tunable. Reads choose readGroupCall or readCall by the type
 * in column 2, then attach participants whose rid equals the entry's startTime. The synchronized
 * methods share the instance lock, so clearing, these reads and vacuum do not interleave on db.
 */
package app.messagedb;

import android.content.ContentValues;
import android.content.Context;

import app.voice.VacuumThread;

import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.common.DefaultCallHistEntry;
import com.milalia.eptt.android.common.DefaultChannel;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.sqlcipher.Cursor;
import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class RecentsDatabase {

    /**
     * Supplies recentsMax, which bounds the row counts checked at start-up.
     */
    public final PlatformTunables tunables;
    /** The same tunables, under the name the call notifier reads ({@code config.recentsMax}). */
    public final PlatformTunables config;
    public final SQLiteDatabase db;
    public int vacuumCounter = 0;
    /** Recents the call notifier has inserted since the last vacuum. */
    public int insertCount = 0;

    public RecentsDatabase(final Context context, final String username, final String password,
                           final boolean useEncryption,
                           final PlatformTunables tunables) {
        this.tunables = tunables;
        this.config = tunables;

        // The native crypto and SQLCipher libraries are loaded before any SQLCipher call below.
        System.loadLibrary("crypto");
        System.loadLibrary("sqlcipher");
        String dbFile = "recents-" + username + ".dbe";

        // When encryption is requested, any existing file is deleted first, so the database is
        // created afresh under the password passed in.
        if (useEncryption) {
            Debugger.w("RDA", "delete encrypted db since new password was passed in");
            try {
                context.deleteDatabase(dbFile);
            } catch (Exception e) {
            }
        }

        Debugger.w("RDA", "open db=" + DebugLog.beSensitive(dbFile)
                + ", table=recents, version=9");
        SQLiteOpenHelper helper = new RecentsDatabaseHelper(context, dbFile);
        try {
            // A readable open with the password makes the helper create or upgrade the file now.
            // If it throws, the file is deleted and a new helper starts from an empty file.
            SQLiteDatabase tempdb = helper.getReadableDatabase(password);
            if (tempdb != null) {
                Debugger.i("RDA", "Was able to open encrypted db");
                tempdb.close();
            }
        } catch (Exception e) {
            Debugger.e("RDA", "Exception trying to open encrypted db. Nuke it");
            try {
                context.deleteDatabase(dbFile);
            } catch (Exception ignored) {
            }
            helper = new RecentsDatabaseHelper(context, dbFile);
        }

        db = helper.getWritableDatabase(password);

        long cnt;
        synchronized (this) {
            cnt = DatabaseUtils.queryNumEntries(db, "recents");
        }
        final int maxRecs = tunables.recentsMax;
        // Trimming by recents count only applies when recentsMax is below 100; e.g. recentsMax 50
        // clears at 101 recents but keeps 100.
        if (maxRecs < 100 && cnt > maxRecs * 2L) {
            Debugger.w("RDA", "clear recents because count " + cnt + " greatly exceeds " + tunables.recentsMax);
            clearRecents();
        }
        cnt = DatabaseUtils.queryNumEntries(db, "participants");
        // Participants are allowed 255 per allowed recent; e.g. recentsMax 50 clears above 12750
        // rows. The long literal keeps the product from overflowing int.
        if (cnt > tunables.recentsMax * 255L) {
            Debugger.w("RDA", "clear recents because participants count " + cnt + " exceeds " + tunables.recentsMax * 255);
            clearRecents();
        }
    }

    /**
     * Maps an individual-call row by column position: 0 start time, 1 originator username, 3
     * duration, 4 end reason, 5 missed, 6 mobile originated, 7 timestamp, 8 and 9 originator
     * names, 10 participant count, 13 to 15 recorder UUID, key and nonce, 16 status. The recents
     * column order must stay in step with these indices.
     */
    public static DefaultCallHistEntry readCall(final Cursor cursor) {
        final DefaultCallHistEntry result = new DefaultCallHistEntry();
        result.startTime = cursor.getInt(0);
        final String originatorUsernameStrVal = cursor.getString(1);
        result.duration = cursor.getInt(3);
        result.endReason = cursor.getInt(4);
        result.missed = cursor.getInt(5) != 0;
        result.mobileOriginated = cursor.getInt(6) != 0;
        result.timestamp = cursor.getInt(7);
        String originatorFirstnameStrVal = cursor.getString(8);
        String originatorLastnameStrVal = cursor.getString(9);
        final int participantCount = cursor.getInt(10);
        String voiceRecorderUuidStrValue = cursor.getString(13);
        // Key and nonce are read only when a recorder UUID is present; malformed UUID text makes
        // UUID.fromString throw.
        if (voiceRecorderUuidStrValue != null) {
            result.voiceRecorderUuid = UUID.fromString(voiceRecorderUuidStrValue);
            result.voiceRecorderKey = cursor.getBlob(14);
            result.voiceRecorderNonce = cursor.getBlob(15);
        }
        result.status = cursor.getInt(16);
        // An originator is built only for a non-empty username with a positive count, and empty
        // names become null. E.g. count 3, a username and first name "" give a Participant with a
        // null first name.
        if (participantCount > 0 && originatorUsernameStrVal != null && originatorUsernameStrVal.length() > 0) {
            if (originatorFirstnameStrVal == null || originatorFirstnameStrVal.length() <= 0) {
                originatorFirstnameStrVal = null;
            }
            if (originatorLastnameStrVal == null || originatorLastnameStrVal.length() <= 0) {
                originatorLastnameStrVal = null;
            }
            result.originator = new CallHistEntry.Participant(participantCount, originatorUsernameStrVal, originatorFirstnameStrVal, originatorLastnameStrVal);
        }
        return result;
    }

    /**
     * Same layout as readCall, except column 1 holds the group name, 10 the group id, 11 the
     * originator uid and 12 the originator username.
     */
    public static DefaultChannel readGroupCall(final Cursor cursor) {
        final DefaultChannel result = new DefaultChannel();
        result.startTime = cursor.getInt(0);
        result.groupName = cursor.getString(1);
        result.duration = cursor.getInt(3);
        result.endReason = cursor.getInt(4);
        result.missed = cursor.getInt(5) != 0;
        result.mobileOriginated = cursor.getInt(6) != 0;
        result.timestamp = cursor.getInt(7);
        String originatorFirstnameStrVal = cursor.getString(8);
        String originatorLastnameStrVal = cursor.getString(9);
        result.groupId = cursor.getInt(10);
        final int originatorUid = cursor.getInt(11);
        final String originatorUsernameStrVal = cursor.getString(12);
        String voiceRecorderUuidStrValue = cursor.getString(13);
        if (voiceRecorderUuidStrValue != null) {
            result.voiceRecorderUuid = UUID.fromString(voiceRecorderUuidStrValue);
            result.voiceRecorderKey = cursor.getBlob(14);
            result.voiceRecorderNonce = cursor.getBlob(15);
        }
        result.status = cursor.getInt(16);
        // Here a positive uid, not a participant count, decides whether an originator is attached.
        if (originatorUid > 0 && originatorUsernameStrVal != null && originatorUsernameStrVal.length() > 0) {
            if (originatorFirstnameStrVal == null || originatorFirstnameStrVal.length() <= 0) {
                originatorFirstnameStrVal = null;
            }
            if (originatorLastnameStrVal == null || originatorLastnameStrVal.length() <= 0) {
                originatorLastnameStrVal = null;
            }
            result.originator = new CallHistEntry.Participant(originatorUid, originatorUsernameStrVal, originatorFirstnameStrVal, originatorLastnameStrVal);
        }

        return result;
    }

    /**
     * A null where clause deletes every row of both tables.
     */
    public synchronized void clearRecents() {
        db.delete("recents", null, null);
        db.delete("participants", null, null);
        if (++vacuumCounter > 50) {
            vacuumCounter = 0;
            Thread vacuumThread = new VacuumThread(2, this);
            vacuumThread.setName("RdbVacuum");
            vacuumThread.start();
        }
        vacuumCounter = 0;
    }

    public synchronized BaseCallHistEntry getRecentCall(long rid) {
        BaseCallHistEntry result = null;
        // A negative rid selects no particular row, so the newest call by timestamp is returned;
        // otherwise the row whose _id equals rid is returned.
        final Cursor curRec = db.query("recents", null, (rid >= 0) ? ("_id=" + rid) : null, null, null, null, "timestamp DESC", "1");
        if (curRec != null && curRec.getCount() > 0 && curRec.getColumnCount() >= 2) {
            // The cursor starts before the first row, so one moveToNext is needed before reading.
            curRec.moveToNext();
            // Get call type: 1 is a group call, 0 an individual call
            final int type = curRec.getInt(2);
            // Unknown types, or rows with fewer than 13 columns, are only logged, and the method
            // returns null.
            if (type == 1 && curRec.getColumnCount() >= 13) {
                result = readGroupCall(curRec);
                loadParticipants(result);
            } else if (type == 0 && curRec.getColumnCount() >= 13) {
                result = readCall(curRec);
                loadParticipants(result);
            } else {
                Debugger.e("RDA", "Fail getRecentCall: type: " + type + ": " + curRec.getColumnCount());
            }
        }
        if (curRec != null) {
            try {
                curRec.close();
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Not synchronized itself; here it runs from getRecentCall and getRecentCalls2, which hold the
     * instance lock. Participants are matched by rid equal to the entry's startTime and sorted by
     * username. With no matching rows, the entry's participants list is left as it was.
     */
    public void loadParticipants(BaseCallHistEntry ref) {
        final String columns[] = null,
                selection = "rid=" + ref.startTime,
                selectionArgs[] = null,
                groupBy = null,
                having = null,
                orderBy = "username ASC";
        final Cursor temp = db.query("participants", columns, selection, selectionArgs, groupBy, having, orderBy, null);
        if (temp != null && temp.getCount() > 0 && temp.getColumnCount() >= 6) {
            ref.participants = new ArrayList<>(temp.getCount());
            for (int i = 0; i < temp.getCount(); i += 1) {
                temp.moveToNext();
                // 0 is rid
                final int uid = temp.getInt(1);
                final String usernameStrVal = temp.getString(2);
                String firstname = temp.getString(3);
                String lastname = temp.getString(4);
                ref.participants.add(new CallHistEntry.Participant(uid, usernameStrVal, firstname, lastname));
            }
        }
        if (temp != null) {
            try {
                temp.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads every recent, newest first, into an array, and repairs outgoing individual calls whose
     * status is 0 as it goes.
     */
    public synchronized BaseCallHistEntry[] getRecentCalls2() {
        final long tstart = System.currentTimeMillis();
        final List<BaseCallHistEntry> out = new ArrayList<>();
        final String sql = "SELECT * FROM recents ORDER BY timestamp DESC";
        final Cursor cur = db.rawQuery(sql, null);
        if (cur != null && cur.getCount() > 0 && cur.getColumnCount() >= 2) {
            final int rc = cur.getCount();
            for (int r = 0; r < rc; r += 1) {
                cur.moveToNext();
                final int t = cur.getInt(2);
                if (t == 1) {
                    out.add(readGroupCall(cur));
                } else if (t == 0) {
                    final DefaultCallHistEntry thisCall = readCall(cur);
                    // E.g. an outgoing call with status 0 and three participant rows gets status 3
                    // in memory and participantCount 3 in the row whose _id equals its startTime.
                    // With no participant rows, the row is left unchanged.
                    if (thisCall.mobileOriginated && thisCall.status == 0) {
                        /*
                          Outgoing calls stored without a participant count get it
                          filled in from the participants table.
                         */
                        loadParticipants(thisCall);
                        if (thisCall.participants != null && thisCall.participants.size() > 0) {
                            thisCall.status = thisCall.participants.size();
                            String wherearg[] = new String[1];
                            wherearg[0] = Long.toString(thisCall.startTime);
                            Debugger.i("RDA", "Fix participantCount=" + thisCall.status + " on recent=" + wherearg[0]);
                            ContentValues values = new ContentValues();
                            values.put("participantCount", thisCall.status);
                            db.update("recents", values, "_id=?", wherearg);
                        }
                    }
                    out.add(thisCall);
                } else {
                    Debugger.e("RDA", "Fail getRecentCalls: type: " + t + ": " + cur.getColumnCount());
                }
            }
        }
        if (cur != null) {
            try {
                cur.close();
            } catch (Exception ignored) {
            }
        }
        Debugger.i("RDA", "getRecentCalls() took " + (System.currentTimeMillis() - tstart));
        // An empty array lets toArray allocate one of the right size.
        final BaseCallHistEntry[] outarray = new BaseCallHistEntry[0];
        return out.toArray(outarray);

    }

    /**
     * The "RdbVacuum" thread's job: VACUUM the database under this lock, reclaiming the space of
     * deleted rows; a failure is only logged.
     */
    public synchronized void vacuum() {
        try {
            db.execSQL("VACUUM");
        } catch (Exception e) {
            Debugger.w("RDA", "Fail VACUUM, e=" + e);
        }
    }

    @Override
    public void finalize() throws Throwable {
        Debugger.w("RDA", "close db");
        synchronized (this) {
            try {
                db.close();
            } catch (Exception ignored) {
            }
        }
        super.finalize();
    }
}
