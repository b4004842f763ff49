/*
 * Reads a single participant from a query cursor: the first row's uid, username, first and last
 * name and customer from columns 1 to 5. The cursor is closed on every path, and a read failure
 * also reopens the database. Boolean.FALSE replaces a missing participant, so callers test the
 * type of the result.
 */
package app.messagedb;

import android.database.Cursor;

import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.jcommon.Debugger;

public final class ParticipantReader implements CursorReader {
    public final MessageDatabase database;
    public final long cid;
    public final int uid;

    public ParticipantReader(MessageDatabase database, long cid, int uid) {
        this.database = database;
        this.cid = cid;
        this.uid = uid;
    }

    @Override
    public final Object readCursor(Cursor cursor) {
        // cid and uid are used only in the failure log.
        long cid = this.cid;
        int uid = this.uid;
        MessageDatabase database = this.database;
        MessageParticipant mp = null;
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    mp = new MessageParticipant();
                    cursor.moveToNext();
                    mp.uid = cursor.getInt(1);
                    mp.username = cursor.getString(2);
                    mp.first = cursor.getString(3);
                    mp.last = cursor.getString(4);
                    mp.customer = cursor.getString(5);
                }
            } catch (Exception ex) {
                Debugger.w("MDB", "Fail loadParticipantForContext cid=" + cid + ", uid=" + uid + ": " + ex);
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
                // Nulled so finally does not close it again, and mp is dropped so a half-filled
                // participant is never returned.
                cursor = null;
                mp = null;
                database.db.reopen();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        if (mp == null) {
            return Boolean.FALSE;
        }
        return mp;
    }
}
