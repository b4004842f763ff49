/*
 * Maintenance work on the encrypted message database runs as one queued task per call. The mode
 * picks the branch in execute, and each branch stores its outcome in result and wakes waiters
 * through notifyAll on the task. Open, reopen and the VACUUM recovery path each replace the handle
 * in database.database with one from the helper and the stored password, and turn locking off on
 * it.
 */
package app.messagedb;

import com.milalia.eptt.jcommon.Debugger;

import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.database.SQLiteDiskIOException;

import taskqueue.DbOperation;

/**
 * Runs the open, close, reopen, entry count, vacuum or debug info operation, chosen by mode,
 * on an {@link EncryptedMessageDatabase}.
 */
public final class DatabaseTask extends DbOperation {

    public final int mode;
    public final EncryptedMessageDatabase database;

    public DatabaseTask(EncryptedMessageDatabase database, int mode) {
        // The label follows the execute branches: mode 5 is labelled vacuum and lands in the
        // default branch, and mode 0 is labelled getDebugInfo.
        super(mode == 1 ?
                "open" : mode == 2 ?
                "close" : mode == 3 ?
                "reopen" : mode == 4 ?
                "queryNumEntries" : mode == 5 ?
                "vacuum" : "getDebugInfo");
        this.mode = mode;
        this.database = database;
    }

    @Override
    public void execute() {
        switch (mode) {
            case 0 -> {
                // Counts the metadata, messages and mesgrxers tables in turn; e.g. 12, 40 and 3
                // rows yield the text with those three counts on separate lines.
                final long mcount = DatabaseUtils.queryNumEntries(database.database, "metadata");
                final long vcount = DatabaseUtils.queryNumEntries(database.database, "messages");
                final long scount = DatabaseUtils.queryNumEntries(database.database, "mesgrxers");
                final String text = "Message Database (Enc):\nMetadata Count: " + mcount +
                        "\nMessage Count: " + vcount +
                        "\nReceivers Count: " + scount;
                synchronized (this) {
                    result = text;
                    notifyAll();
                }
            }
            case 1 -> {
                // Needs the helper and password already set on the EncryptedMessageDatabase; the
                // new writable handle becomes the one every later task uses.
                database.database = database.helper.getWritableDatabase(database.password);
                database.database.setLockingEnabled(false);
                synchronized (this) {
                    result = true;
                    notifyAll();
                }
            }
            case 2 -> {
                if (database.database != null) {
                    database.database.close();
                }
                synchronized (this) {
                    result = true;
                    notifyAll();
                }
            }
            case 3 -> {
                Debugger.i("MDB", "reopen db");
                // The old handle is closed before the helper hands out a new one; a null handle,
                // never opened, is skipped.
                if (database.database != null) {
                    database.database.close();
                }
                database.database = database.helper.getWritableDatabase(database.password);
                database.database.setLockingEnabled(false);
                synchronized (this) {
                    result = true;
                    notifyAll();
                }
            }
            case 4  -> {
                final long count = DatabaseUtils.queryNumEntries(database.database, "metadata");
                synchronized (this) {
                    this.result = count;
                    notifyAll();
                }
            }
            default -> {
                try {
                    // Only a disk I/O error is caught. In that case the handle is closed and
                    // reopened so later tasks get a fresh connection, and the task still reports
                    // true.
                    database.database.execSQL("VACUUM");
                } catch (final SQLiteDiskIOException e) {
                    Debugger.w("MDB", "Fail VACUUM, e=" + e);
                    if (database.database != null) {
                        database.database.close();
                    }
                    database.database = database.helper.getWritableDatabase(database.password);
                    database.database.setLockingEnabled(false);
                }
                synchronized (this) {
                    this.result = true;
                    notifyAll();
                }
            }
        }
    }
}
