/*
 * Turns a query cursor into one of three results, chosen by the queryType given at construction.
 * Type 0 reads a column of message ids into a long array. Type 1 reads a single context row into a
 * PendingEntry and parses its context string. Any other value reads participant rows into a
 * MessageParticipant array. MessageDatabase builds one per query and passes it to db.query as the
 * reader. Each branch closes the cursor, and a read failure also reopens the database before the
 * result is returned.
 */
package app.messagedb;

import android.database.Cursor;

import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.jcommon.Debugger;

import app.util.HashUtil;

public final class CursorMapper implements CursorReader {
    /**
     * Context id for types 1 and 2; in type 0 it appears only in the log lines.
     */
    public final long key;
    public final MessageDatabase database;
    /**
     * Selects the branch in readCursor: 0, 1, or anything else for participants (MessageDatabase
     * passes 2).
     */
    public final int queryType;

    public CursorMapper(MessageDatabase database, long key, int queryType) {
        this.queryType = queryType;
        this.database = database;
        this.key = key;
    }

    @Override
    public final Object readCursor(Cursor cursor) {
        Object result = null;
        int type = this.queryType;
        long cid = this.key;
        MessageDatabase database = this.database;
        switch (type) {
            case 0: {
                long[] mids = null;
                if (cursor != null) {
                    try {
                        // The array is sized from getCount up front, so the loop takes exactly
                        // that many rows; column 0 is the mid and column 1 is only logged.
                        if (cursor.getCount() > 0) {
                            mids = new long[cursor.getCount()];
                            int count = 0;
                            while (count < mids.length) {
                                cursor.moveToNext();
                                mids[count] = cursor.getLong(0);
                                Debugger.s("MDB", "mid=" + mids[count] + ", " + cursor.getLong(1) + " < " + cid);
                                count++;
                            }
                            result = mids;
                        }
                    } catch (Exception e) {
                        Debugger.i("MDB", "Fail getMessageMidsOlderThan: " + e);
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                        // Closing here and nulling the reference keeps the finally block from
                        // closing the cursor a second time, and the database is then reopened.
                        cursor = null;
                        database.db.reopen();
                        // Whatever rows were read before the failure are still returned, with
                        // unread slots left at 0.
                        result = mids;
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                String str = HashUtil.concatLongSurround("getMessageMidsOlderThan: ", cid, ", ");
                // Logs the number of mids found, or 0 when no array was produced.
                app.voice.LogHelper.logInfoInt(str, result != null ? mids.length : 0, "MDB");
                break;
            }
            case 1: {
                String contextStr = null;
                PendingEntry info = null;
                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0) {
                            cursor.moveToNext();
                            // Only the first row is read: column 1 is the context string, 2 the
                            // label and 3 the timestamp.
                            contextStr = cursor.getString(1);
                            Debugger.v("MDB", "Got contextStr=" + contextStr);
                            info = new PendingEntry();
                            info.label = cursor.getString(2);
                            info.timestamp = cursor.getLong(3);
                        }
                    } catch (Exception e) {
                        Debugger.i("MDB", "Fail getMessageContextInfo: " + e);
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                        cursor = null;
                        database.db.reopen();
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    // Set to the context string only so the check below can require both the
                    // string and the entry.
                    result = contextStr;
                }
                // parseContextInfo fills the channel fields from the string; for example,
                // "G:7,2,5," gives current channel 7 and list [2,5]. A null string leaves the
                // entry unparsed, but it is still returned.
                if (result != null && info != null) {
                    MessageDatabase.parseContextInfo(info, cid, contextStr);
                } else {
                    Debugger.i("MDB", "double suck");
                }
                // Replaces the string with the entry, which is null when no row came back and so
                // becomes Boolean.FALSE below.
                result = info;
                break;
            }
            default: {
                MessageParticipant[] mps = null;
                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0) {
                            // Rows go into a pre-sized array; columns 1 to 5 hold uid, username,
                            // first name, last name and customer.
                            mps = new MessageParticipant[cursor.getCount()];
                            int count = 0;
                            while (cursor.moveToNext()) {
                                mps[count] = new MessageParticipant();
                                mps[count].uid = cursor.getInt(1);
                                mps[count].username = cursor.getString(2);
                                mps[count].first = cursor.getString(3);
                                mps[count].last = cursor.getString(4);
                                mps[count].customer = cursor.getString(5);
                                Debugger.s("MDB", "got receiver for cid=" + cid + ", " + mps[count].uid + ":" + mps[count].username);
                                count++;
                            }
                            result = mps;
                        }
                    } catch (Exception ex) {
                        Debugger.w("MDB", "Fail loadParticipantsForContext cid=" + cid + ": " + ex);
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                        cursor = null;
                        database.db.reopen();
                        result = mps;
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                break;
            }
        }
        // Boolean.FALSE stands in for no result, so callers test the returned type with instanceof
        // rather than checking for null.
        return result != null ? result : Boolean.FALSE;
    }
}
