/*
 * Copies each cursor row's message text and image into every given message whose mid matches, then
 * closes the cursor. A read failure is logged and reopens the database, but the result is still
 * TRUE; only a null cursor yields FALSE.
 */
package app.messagedb;

import android.database.Cursor;

import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.jcommon.Debugger;

/**
 * Reads rows of the messages table into the given messages with the same mid: the text into
 * label, the image into subtitle.
 */
public final class MessageContentReader implements CursorReader {
    public final MessageDatabase database;
    public final MessageDetails[] messages;

    public MessageContentReader(MessageDatabase database, MessageDetails[] messages) {
        this.database = database;
        this.messages = messages;
    }

    @Override
    public Object readCursor(Cursor cursor) {
        if (cursor == null) {
            return Boolean.FALSE;
        }
        boolean failed = false;
        try {
            int midCol = cursor.getColumnIndexOrThrow("mid");
            int textCol = cursor.getColumnIndexOrThrow("message");
            int imageCol = cursor.getColumnIndexOrThrow("image");
            while (cursor.moveToNext()) {
                long mid = cursor.getLong(midCol);
                // Each row scans the whole array, so duplicate mids all receive that row's
                // content, and rows matching no message are skipped.
                for (MessageDetails mmd : messages) {
                    if (mmd.mid == mid) {
                        mmd.label = cursor.getString(textCol);
                        mmd.subtitle = cursor.getString(imageCol);
                    }
                }
            }
        } catch (Exception e) {
            Debugger.w("MDB", "Fail loadContentIntoMessages: " + e);
            failed = true;
        } finally {
            // The cursor is closed on success or failure, and errors from closing are ignored.
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
        // The reopen runs only after the failed cursor has been closed.
        if (failed) {
            database.db.reopen();
        }
        return Boolean.TRUE;
    }
}
