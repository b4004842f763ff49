/*
 * On construction it checks the key store for the database key. When the key is absent, it removes
 * that key entry and wipes the app's stored list files. The cache fields are only held here for
 * other code to set and read.
 */
package app.messagedb;

import android.content.Context;

import com.milalia.eptt.jcommon.Debugger;

import java.io.File;

import app.listcache.DbErrorObserver;
import app.executor.MemberFileFilter;
import app.filewrite.FileWriteTask;
import app.keystore.KeyStoreHelper;

public final class DbKeyGuard {
    public final Context context;
    public DbErrorObserver contactsCache = null;
    public android.support.v4.media.CallPlaybackViewModel groupsCache = null;
    public FileWriteTask listCache = null;

    public DbKeyGuard(Context ctx) {
        context = ctx;
        if  (!KeyStoreHelper.hasKey("dbkey")) {
            Debugger.i("RDB", "DB: no key, reset db");
            KeyStoreHelper.removeKey("dbkey");
            clearStoredFiles();
        }
    }

    public void clearStoredFiles() {
        // Deletes the numbered files 0.txt through 510.txt, each in its own try, so one failed
        // deletion does not stop the rest.
        for (int i = 0; i < 511; i++) {
            String name = "" + i + ".txt";
            try {
                context.deleteFile(name);
            }
            catch (Exception ignored) {}
        }
        try {
            context.deleteFile("contacts.txt");
        }
        catch (Exception ignored) {}
        try {
            context.deleteFile("groups.txt");
        }
        catch (Exception ignored) {}
        // listFiles returns null when the files directory cannot be listed, hence the check. Only
        // files accepted by the member filter are removed.
        File[] main = context.getFilesDir().listFiles(new MemberFileFilter());
        if (main != null) {
            for (File mem : main) {
                mem.delete();
            }
        }
    }
}
