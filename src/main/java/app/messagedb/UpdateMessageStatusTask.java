/*
 * Applies a batch of delivery-status updates to the metadata table in one transaction, setting
 * total, received and opened on the row that matches each status's mid. For each row actually
 * changed, it looks up the context id and appends a MessageDeliveryStatusUpdateEvent to the
 * caller's list. It then sets result to TRUE and wakes waiting threads.
 */
package app.messagedb;

import android.content.ContentValues;

import taskqueue.DbOperation;

import app.events.MessageDeliveryStatusUpdateEvent;

import com.milalia.eptt.core.common.MessageStatusMetaData;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

public final class UpdateMessageStatusTask extends DbOperation {
    public final MessageDatabase database;
    public final MessageStatusMetaData[] statuses;
    /**
     * Caller-supplied list; events are only appended, so entries already in it are kept.
     */
    public final ArrayList results;

    public UpdateMessageStatusTask(MessageDatabase mdb, MessageStatusMetaData[] mdArray, ArrayList arr) {
        super("updateMessageStatusMetaDataInDatabase");

        this.database = mdb;
        this.statuses = mdArray;
        this.results = arr;
    }

    @Override
    public void execute() {
        this.database.db.beginTransaction();
        boolean reopenNeeded = false;
        MessageStatusMetaData[] statuses = this.statuses;
        int len = statuses.length;
        for (int i = 0; i < len; ++i) {
            MessageStatusMetaData status = statuses[i];
            MessageDeliveryStatusUpdateEvent result = null;
            String mid = Long.toString(status.mid);
            String[] whereArgs = new String[]{mid};
            Debugger.i("MDB", "update mid " + mid + " MessageStatusMetaData in db");
            try {
                ContentValues values = new ContentValues();
                values.put("total", status.total);
                values.put("received", status.received);
                values.put("opened", status.opened);
                // update returns the number of matched rows; 0 means no metadata row has this mid,
                // so no event is produced.
                int numRows = this.database.db.update("metadata", values, "mid=?", whereArgs);
                if (numRows > 0) {
                    long cid = this.database.getCidByMid(mid);
                    result = new MessageDeliveryStatusUpdateEvent(cid, status.mid, status.total, status.received, status.opened);
                } else {
                    Debugger.w("MDB", "Nothing updated, count=" + numRows);
                }
            } catch (Exception e) {
                Debugger.e("MDB", "Exception updating mesaage status metadata: ", e);
                // After a failure the database is reopened once the transaction has ended, and
                // the loop continues with the next status.
                reopenNeeded = true;
            }

            if (result != null) {
                this.results.add(result);
            }
        }

        // The transaction is marked successful even after a caught failure, so updates that did
        // succeed are committed. With three statuses where the second throws, the first and third
        // still take effect and can still yield events.
        this.database.db.setTransactionSuccessful();
        this.database.db.endTransaction();
        if (reopenNeeded) {
            this.database.db.reopen();
        }
        synchronized (this) { this.result = Boolean.TRUE; this.notifyAll(); }
    }
}
