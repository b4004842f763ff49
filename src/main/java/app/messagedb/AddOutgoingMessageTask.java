/*
 * Writes one outgoing message into the message database as a single transaction. It first adds a
 * metadata row with the context, sender, type flags and zeroed delivery counters, then a messages
 * row with the contact's name and number. When done it sets result to TRUE and wakes any thread
 * waiting on the task.
 */
package app.messagedb;

import android.content.ContentValues;

import taskqueue.DbOperation;

import com.milalia.eptt.android.common.ContactInfo;

public final class AddOutgoingMessageTask extends DbOperation
{
    public final MessageDatabase database;
    public final ResultHolder message;
    public final int senderId;
    public final ContactInfo content;

    public AddOutgoingMessageTask(MessageDatabase md, ResultHolder message, int senderId, ContactInfo contentInfo){
        super("addOutgoingMessageToDatabase");

        this.database = md;
        this.message = message;
        this.senderId = senderId;
        this.content = contentInfo;
    }

    @Override
    public void execute() {
        this.database.db.beginTransaction();
        ContentValues values = new ContentValues();
        // startTime serves as row id, message id and timestamp.
        values.put("_id", this.message.startTime);
        values.put("mid", this.message.startTime);
        values.put("cid", this.message.contextId);
        values.put("msgfromid", this.senderId);
        values.put("timestamp", this.message.startTime);
        // Type is a bit set: 1 when a display name is present, 2 when a number is present, so a
        // contact with both gives 3 and one with neither gives 0.
        int type = 0;
        if (this.content.displayName != null) {
            // The summary keeps at most 64 characters, so a 100-character name is stored as its
            // first 64 here, while the full name goes into messages.
            if (this.content.displayName.length() > 64) {
                values.put("summary", this.content.displayName.substring(0, 64));
            } else {
                values.put("summary", this.content.displayName);
            }

            type |= 1;
        }

        if (this.content.number != null) {
            type |= 2;
        }

        values.put("type", type);
        values.put("status", 1);
        // Delivery counters start at zero; UpdateMessageStatusTask later overwrites total,
        // received and opened on the metadata row with this mid.
        values.put("total", 0);
        values.put("received", 0);
        values.put("opened", 0);
        this.database.db.insert("metadata", values);
        values = new ContentValues();
        values.put("_id", this.message.startTime);
        values.put("mid", this.message.startTime);
        if (this.content.displayName != null) {
            values.put("message", this.content.displayName);
        }

        if (this.content.number != null) {
            values.put("image", this.content.number);
        }

        this.database.db.insert("messages", values);
        this.database.db.setTransactionSuccessful();
        this.database.db.endTransaction();
        synchronized (this) { this.result = Boolean.TRUE; this.notifyAll(); }
    }
}
