/*
 * Creates a message context for an ad-hoc group in one transaction. It writes the context, the
 * given participant, and one mesgrxers row per contact entry that links the entry's id, username,
 * names and customer to the new context id. The context id is published as the result when done.
 */
package app.messagedb;

import android.content.ContentValues;

import taskqueue.DbOperation;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.MessageParticipant;
import com.milalia.eptt.jcommon.Debugger;

public final class AdhocContactsTask extends DbOperation
{
    public final MessageDatabase database;
    public final MessageParticipant participant;
    public final ContactList.Entry[] entries;
    public final String title;

    public AdhocContactsTask(MessageDatabase md, String adHocTitle, MessageParticipant participant, ContactList.Entry[] entries) {
        super("createContextForAdhoc");
        this.database = md;
        this.title = adHocTitle;
        this.participant = participant;
        this.entries = entries;
    }

    @Override
    public void execute() {
        this.database.db.beginTransaction();
        // Every recipient row inserted below is tied to this new context id; an empty entries
        // array leaves a context holding only the participant.
        final long cid = this.database.createContext(this.title, null);
        this.database.addParticipant(cid, this.participant);
        for (ContactList.Entry entry : this.entries) {
            ContentValues values = new ContentValues();
            values.put("cid", cid);
            values.put("uid", entry.id);
            values.put("username", entry.username);
            // missing name parts are stored as empty strings
            values.put("firstname", entry.firstName != null ? entry.firstName : "");
            values.put("lastname", entry.lastName != null ? entry.lastName : "");
            values.put("customer", entry.customer != null ? entry.customer : "");
            Debugger.s("MDB", "add contact to cid=" + cid + ", " + entry.id + ":" + entry.username);
            this.database.db.insert("mesgrxers", values);
        }
        this.database.db.setTransactionSuccessful();
        this.database.db.endTransaction();
        // The long cid is boxed into a Long for the waiting caller.
        synchronized (this) { this.result = cid; this.notifyAll(); }
    }
}
