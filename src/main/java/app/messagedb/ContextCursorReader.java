/*
 * Turns a MessageDatabase query cursor into a result whose shape depends on mode: a single id, a
 * row count, an array of ChannelInfo, an array or list of ids, metadata parsed by the helper, or a
 * has-rows flag. Each branch that reads the cursor itself closes it in a finally block and ignores
 * errors from close. On a read failure it logs the error and calls helper.db.reopen(). A null or
 * empty cursor gives a fixed default (-1, 0, an empty list or Boolean.FALSE), not null. Modes 2,
 * 4, 5 and 7 pass the cursor straight to helper.getMessageMetaData.
 */
package app.messagedb;

import android.database.Cursor;

import com.milalia.eptt.android.common.ChannelInfo;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

import android.database.sqlite.SQLiteDiskIOException;

public final class ContextCursorReader implements CursorReader {
    public final MessageDatabase helper;
    public final int mode;

    public ContextCursorReader(final MessageDatabase helper, int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public Object readCursor(Cursor toClose) {
        // The return type varies with mode (Long, Integer, ChannelInfo[], ArrayList<Long>, long[],
        // Boolean, or whatever getMessageMetaData returns), so callers must cast to match the mode
        // they constructed the reader with.
        switch (mode) {
            case 3: {
                // Stays -1 for a null cursor, for zero rows, or when reading fails, because
                // contextId is assigned only after getLong succeeds.
                long contextId = -1L;
                if (toClose != null) {
                    boolean failed = false;
                    try {
                        if (toClose.getCount() > 0) {
                            // A new cursor sits before the first row, so this single moveToNext
                            // lands on row 0. Only that row's first column is read.
                            toClose.moveToNext();
                            contextId = toClose.getLong(0);
                        }
                    } catch (Exception e) {
                        Debugger.i("MDB", "Fail getContextId: " + e);
                        failed = true;
                    } finally {
                        try {
                            toClose.close();
                        } catch (Exception ignored) {
                        }
                    }
                    // The reopen runs after close, so the failed cursor is released before the
                    // connection is reset.
                    if (failed) {
                        this.helper.db.reopen();
                    }
                }
                return contextId;
            }
            case 9: {
                Integer count = 0;
                if (toClose != null) {
                    boolean failed = false;
                    try {
                        count = toClose.getCount();
                    } catch (Exception e) {
                        Debugger.i("MDB", "Fail contextIdForMetadata: " + e);
                        failed = true;
                    } finally {
                        try {
                            toClose.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (failed) {
                        this.helper.db.reopen();
                        // Makes sure a failed read reports 0 and never a partial count.
                        count = 0;
                    }
                }
                return count;
            }
            case 1: {
                Object result = null;
                if (toClose != null) {
                    ChannelInfo[] contexts = null;
                    boolean failed = false;
                    try {
                        if (toClose.getCount() > 0) {
                            Debugger.v("MDB", "Process " + toClose.getCount() + " contexts");
                            // The array is sized from getCount. For example, 3 rows give a
                            // length-3 array filled at indexes 0 to 2 as moveToNext walks the
                            // rows.
                            contexts = new ChannelInfo[toClose.getCount()];
                            int index = 0;
                            while (toClose.moveToNext()) {
                                long id = toClose.getLong(0);
                                String name = toClose.getString(1);
                                contexts[index] = new ChannelInfo();
                                // Column 0 holds the context id and column 1 the name.
                                // parseContextInfo fills the new ChannelInfo from these two
                                // values.
                                MessageDatabase.parseContextInfo(contexts[index], id, name);
                                index++;
                            }
                            result = contexts;
                        }
                    } catch (Exception e) {
                        Debugger.i("MDB", "Fail getContextIdsWithUnopenedMessages: " + e);
                        failed = true;
                    } finally {
                        try {
                            toClose.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (failed) {
                        this.helper.db.reopen();
                        // On failure, any array that was already allocated is returned partly
                        // filled, with null in slots for rows that were not read. If the array was
                        // never allocated, result stays null and becomes Boolean.FALSE below.
                        result = contexts;
                    }
                }
                // Boolean.FALSE signals no rows, a null cursor, or a failure before the array was
                // allocated. Callers must check the type before casting to ChannelInfo[].
                return result != null ? result : Boolean.FALSE;
            }
            // Collects column 0 of every row as Long ids. On failure the list still holds the ids
            // read before the error.
            case 8: {
                ArrayList<Long> ids = new ArrayList<>();
                if (toClose != null) {
                    boolean failed = false;
                    try {
                        if (toClose.getCount() > 0) {
                            while (toClose.moveToNext()) {
                                ids.add(Long.valueOf(toClose.getLong(0)));
                            }
                        }
                    } catch (Exception e) {
                        Debugger.w("MDB", "Fail deleteContext: " + e);
                        failed = true;
                    } finally {
                        try {
                            toClose.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (failed) {
                        this.helper.db.reopen();
                    }
                }
                return ids;
            }
            // Same collection as mode 8, but failures are logged at error level.
            case 6: {
                ArrayList<Long> ids = new ArrayList<>();
                if (toClose != null) {
                    boolean failed = false;
                    try {
                        if (toClose.getCount() > 0) {
                            while (toClose.moveToNext()) {
                                ids.add(Long.valueOf(toClose.getLong(0)));
                            }
                        }
                    } catch (Exception e) {
                        Debugger.e("MDB", "addMetaDataToDatabase exception " + e);
                        failed = true;
                    } finally {
                        try {
                            toClose.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (failed) {
                        this.helper.db.reopen();
                    }
                }
                return ids;
            }
            // Like mode 1 but yields a primitive long[] of column 0. On failure an array that was
            // already allocated is returned with zeros in unread slots.
            case 0: {
                Object tmp = null;
                if (toClose != null) {
                    long[] ids = null;
                    boolean failed = false;
                    try {
                        if (toClose.getCount() > 0) {
                            ids = new long[toClose.getCount()];
                            int index = 0;
                            while (toClose.moveToNext()) {
                                ids[index] = toClose.getLong(0);
                                index++;
                            }
                            tmp = ids;
                        }
                    } catch (Exception e) {
                        Debugger.i("MDB", "Fail getContextIdsWithUnopenedMessages: " + e);
                        failed = true;
                    } finally {
                        try {
                            toClose.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (failed) {
                        this.helper.db.reopen();
                        tmp = ids;
                    }
                }
                return tmp != null ? tmp : Boolean.FALSE;
            }
            // These four modes share one path: the helper parses the cursor and a null result
            // becomes Boolean.FALSE. This reader neither closes the cursor nor reopens the
            // database here.
            case 7:
                final Object tmp2 = this.helper.getMessageMetaData(toClose);
                return tmp2 != null ? tmp2 : Boolean.FALSE;
            case 2:
                final Object tmp3 = this.helper.getMessageMetaData(toClose);
                return tmp3 != null ? tmp3 : Boolean.FALSE;
            case 5:
                final Object tmp4 = this.helper.getMessageMetaData(toClose);
                return tmp4 != null ? tmp4 : Boolean.FALSE;
            case 4:
                final Object tmp5 = this.helper.getMessageMetaData(toClose);
                return tmp5 != null ? tmp5 : Boolean.FALSE;
            // Any other mode reports only whether the cursor has at least one row.
            default: {
                Boolean hasRows = Boolean.FALSE;
                if (toClose != null) {
                    Exception failure = null;
                    try {
                        if (toClose.getCount() > 0) {
                            hasRows = Boolean.TRUE;
                        }
                    } catch (Exception e) {
                        failure = e;
                        Debugger.e("MDB", "addMessageToDatabase exception: " + e);
                    } finally {
                        try {
                            toClose.close();
                        } catch (Exception ignored) {
                        }
                    }
                    // Unlike the other branches, this one reopens the database only for
                    // SQLiteDiskIOException. Other failures are logged and give FALSE.
                    if (failure instanceof SQLiteDiskIOException) {
                        Debugger.i("MDB", "Try to close and re-open the DB");
                        this.helper.db.reopen();
                    }
                }
                return hasRows;
            }
        }
    }
}
