/*
 * Runs one message-database job as a DbOperation, picked by the kind code: debug counts, open,
 * close, reopen, metadata row count or VACUUM on a MessageDatabase2, or a full wipe of a
 * MessageDatabase. Every branch stores its outcome in result and calls notifyAll while holding
 * this object's monitor, so threads waiting on the operation are woken once the job is done.
 */
package app.gesture;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteClosable;

import app.messagedb.MessageDatabase;
import app.messagedb.MessageDatabase2;

import taskqueue.DbOperation;

/**
 * One operation type for several message database jobs, chosen by kind.
 */
public final class DbTaskFactory extends DbOperation {

	public final Object target;
	public final int kind;

	public DbTaskFactory(MessageDatabase2 db, int kind) {
		// Any kind outside 1 to 5 is named getDebugInfo, but execute runs the debug branch only
		// for 0; any other value falls to the reset branch.
		super(kind == 1 ? "open" : kind == 2 ? "close" : kind == 3 ? "reopen" : kind == 4 ? "queryNumEntries" : kind == 5 ? "vacuum" : "getDebugInfo");
		this.kind = kind; 
		target = db;
	}

	public DbTaskFactory(MessageDatabase db) {
		super("reset");
		// Kind 6 has no case in execute, so it reaches the default branch, the only one that casts
		// target to MessageDatabase.
		kind = 6;
		target = db;
	}

	@Override
	public final void execute() {
		switch(kind) {
		case 0:
			long l0 = DatabaseUtils.queryNumEntries(((MessageDatabase2) target).db, "metadata");
			long l1 = DatabaseUtils.queryNumEntries(((MessageDatabase2) target).db, "messages");
			long l2 = DatabaseUtils.queryNumEntries(((MessageDatabase2) target).db, "mesgrxers");
			// Example: counts 3, 10 and 4 give a header line followed by Metadata Count: 3,
			// Message Count: 10 and Participants Count: 4.
			String s = "Message Database (Std):\nMetadata Count: ".concat(String.valueOf(l0)) + "\nMessage Count: " + String.valueOf(l1) + "\nParticipants Count: " + String.valueOf(l2);

			synchronized(this) {
				result = s;
				notifyAll();
			}

			break;
		case 1:
		    ((MessageDatabase2) target).db = ((MessageDatabase2) target).helper.getWritableDatabase();
		    ((MessageDatabase2) target).db.setLockingEnabled(false);
			
			// result must be set and notifyAll called inside synchronized(this), since notifyAll
			// outside the monitor throws IllegalMonitorStateException.
			synchronized(this) {
				result = true;
				notifyAll();
			}
			
			break;
		case 2:
			// A close happens only when a handle exists; the field still refers to the closed
			// database afterward.
			SQLiteClosable c1 = ((MessageDatabase2) target).db;
			if(c1 != null) c1.close();
			
			synchronized(this) {
				result = true;
				notifyAll();
			}

			break;
		case 3:
			SQLiteClosable c2 = ((MessageDatabase2) target).db;
			if(c2 != null) c2.close();
			((MessageDatabase2) target).db = ((MessageDatabase2) target).helper.getWritableDatabase();
			((MessageDatabase2) target).db.setLockingEnabled(false);
			
			synchronized(this) {
				this.result = true;
				notifyAll();
			}
			
			break;
		case 4:
			long l4 = DatabaseUtils.queryNumEntries(((MessageDatabase2) target).db, "metadata");
			
			synchronized(this) {
				result = l4;
				notifyAll();
			}

			break;
		case 5:
			((MessageDatabase2) target).db.execSQL("VACUUM");
			
			synchronized(this) {
				result = true;
				notifyAll();
			}
			
			break;
		// Deletes every row of four tables, then vacuums. This branch is reached by kind 6 and by
		// any kind outside 0 to 5.
		default:
			((MessageDatabase) target).db.delete("context", null, null);
			((MessageDatabase) target).db.delete("metadata", null, null);
			((MessageDatabase) target).db.delete("messages", null, null);
			((MessageDatabase) target).db.delete("mesgrxers", null, null);
			((MessageDatabase) target).db.vacuum();
			synchronized(this) {
				result = true;
				notifyAll();
			}
			break;
		}
	}
}
