/*
 * Runs a task chosen by kind, and only kind 8 does anything. Kind 8 opens the private file named
 * by arg2 through the context of target and reads all of its bytes. It decrypts them only when a
 * key stored as "dbkey" exists. The outcome goes to the DbKeyGuard in arg1: on any failure its
 * contact cache gets a status code, and on success the plain bytes are queued on the list cache's
 * task runner. Both target and arg1 are cast to DbKeyGuard, so other types there fail with a
 * ClassCastException.
 */
package android.support.v4.media;

import app.keystore.KeyStoreHelper;
import app.listcache.ListCache;
import app.messagedb.DbKeyGuard;
import app.sod.DispatchEventTask;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

/**
 * The app's half of a merged Runnable class (the library tasks it shared the class with are in
 * CallPlaybackViewModel.2.java): kind 8 reads a stored list file (arg2 names it) of the database
 * in target, decrypts it with the stored key and hands the bytes to the list cache of arg1.
 */
public final class CallPlaybackViewModel implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public CallPlaybackViewModel(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (this.kind) {
            case 8:
                // Loads the stored database file and decrypts it with the stored key.
                FileInputStream fileInputStream;
                try {
                    // openFileInput looks in the app's private files directory, and any failure is
                    // logged and treated the same as an absent file.
                    fileInputStream = ((DbKeyGuard) target).context.openFileInput((String) arg2);
                } catch (Exception e2) {
                    Debugger.w("RDB", "DB: Fail Reader.run: Connector.open: " + e2.toString());
                    fileInputStream = null;
                }
                String str = null;
                byte[] bArr = null;
                // Without a file or key nothing is decrypted, the groups cache is dropped and
                // status 2 is reported with a fixed message.
                if (fileInputStream == null || !KeyStoreHelper.hasKey("dbkey")) {
                    DbKeyGuard dbKeyGuard = (DbKeyGuard) arg1;
                    dbKeyGuard.groupsCache = null;
                    dbKeyGuard.contactsCache.notifyStatus(2, "no file or key");
                    return;
                }
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Reads one byte at a time until read returns -1 at end of file, so an empty
                    // file yields an empty array.
                    for (int read = fileInputStream.read(); read >= 0; read = fileInputStream.read()) {
                        byteArrayOutputStream.write(read);
                    }
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    Debugger.i("RDB", "DB: loadfile decrypt data");
                    bArr = KeyStoreHelper.decryptDbData(byteArray);
                } catch (Exception e3) {
                    // On a read or decrypt failure bArr stays null and str keeps the exception
                    // text for the status report.
                    Debugger.w("RDB", "DB: Fail Reader.run: file.read: " + e3.toString());
                    DebugLog.exception(e3);
                    str = e3.toString();
                } finally {
                    // Closing runs after both success and failure, and a failing close is ignored
                    // so it cannot hide the result.
                    try {
                        fileInputStream.close();
                    } catch (Exception e4) {
                    }
                }
                DbKeyGuard dbKeyGuard2 = (DbKeyGuard) arg1;
                // The groups cache is cleared on both outcomes.
                dbKeyGuard2.groupsCache = null;
                if (bArr == null) {
                    // Status 0 carries the error text, which is null if decryption returned null
                    // without throwing.
                    dbKeyGuard2.contactsCache.notifyStatus(0, str);
                    return;
                } else {
                    ListCache listCache = dbKeyGuard2.contactsCache.cache;
                    // The decrypted bytes are queued as event 5 on the list cache's runner instead
                    // of being processed on this thread.
                    listCache.taskRunner.enqueue(new DispatchEventTask(listCache, 5, bArr));
                    return;
                }
            // Any kind other than 8 returns at once.
            default:
                return;
        }
    }
}
