package app.filewrite;

import android.content.Context;

import app.listcache.DbErrorObserver;
import app.listcache.ListCache;
import app.messagedb.DbKeyGuard;
import app.keystore.KeyStoreHelper;
import app.queue.CallbackEvent;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import java.io.FileOutputStream;

/**
 * Writes one list file, encrypted with the stored "dbkey", on its own thread: the writing half of
 * the reader that CallPlaybackViewModel runs as kind 8. The store slot (owner.listCache) is freed
 * when the write ends; success reaches the list cache's StoreState as a CallbackEvent on its task
 * runner, failure as status 1 through the owner's error observer.
 */
public final class FileWriteTask implements Runnable {
    public final DbKeyGuard target;
    public final DbKeyGuard owner;
    public final String fileName;
    public final byte[] data;
    public final int kind;

    public FileWriteTask(DbKeyGuard target, DbKeyGuard owner, String fileName, byte[] data, int kind) {
        this.target = target;
        this.owner = owner;
        this.fileName = fileName;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String error = null;
        try {
            byte[] encrypted = KeyStoreHelper.encryptDbData(this.data);
            if (encrypted == null) {
                error = "no key";
            } else {
                FileOutputStream out = this.target.context.openFileOutput(this.fileName, Context.MODE_PRIVATE);
                try {
                    out.write(encrypted);
                } finally {
                    out.close();
                }
            }
        } catch (Exception e) {
            Debugger.w("RDB", "DB: Fail Writer.run: " + e.toString());
            DebugLog.exception(e);
            error = e.toString();
        }
        DbKeyGuard owner = this.owner;
        owner.listCache = null;
        DbErrorObserver observer = owner.contactsCache;
        if (error != null) {
            observer.notifyStatus(1, error);
        } else {
            ListCache cache = observer.cache;
            cache.taskRunner.enqueue(new CallbackEvent(cache));
        }
    }

    @Override
    public final String toString() {
        return "FileWriteTask(" + this.fileName + ", " + (this.data != null ? this.data.length : 0) + " bytes)";
    }
}
