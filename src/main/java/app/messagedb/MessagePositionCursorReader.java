/*
 * Finds the zero-based row position of one message id by scanning column 0 of the cursor until it
 * matches, then closes the cursor. A read failure is logged and triggers owner.db.reopen().
 * contextName is used only in the log message.
 */
package app.messagedb;

import android.database.Cursor;

import com.milalia.eptt.jcommon.Debugger;

public final class MessagePositionCursorReader implements CursorReader {
    public final long messageId;
    public final MessageDatabase owner;
    public final String contextName;

    public MessagePositionCursorReader(final long messageId,
                                       final MessageDatabase owner, final String contextName) {
        this.owner = owner;
        this.messageId = messageId;
        this.contextName = contextName;
    }

    @Override
    public Object readCursor(Cursor toClose) {
        // Stays -1 when the id is absent, the cursor is null, or reading fails before a match. For
        // example, ids 5, 9, 12 searched for 9 give 1.
        int position = -1;
        if (toClose != null) {
            boolean failed = false;
            try {
                int index = 0;
                while (toClose.moveToNext()) {
                    if (toClose.getLong(0) == this.messageId) {
                        Debugger.i("MDB", "Found mid=" + this.messageId + " at pos=" + index + " in context=" + this.contextName);
                        position = index;
                        // Stops at the first match, so if the id appears twice the earlier row's
                        // position is returned.
                        break;
                    }
                    index++;
                }
            } catch (Exception e) {
                Debugger.i("MDB", "Fail getPositionOfMessageInContext: " + e);
                failed = true;
            } finally {
                try {
                    toClose.close();
                } catch (Exception ignored) {
                }
            }
            if (failed) {
                this.owner.db.reopen();
            }
        }
        return position;
    }
}
