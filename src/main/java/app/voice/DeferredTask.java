/*
 * Runs one of two posted jobs, picked by kind. Kind 0 treats target as an AudioController: it
 * clears btScoCycling, then calls setupBtSco with flag and the AudioPlayer payload. Any other kind
 * treats target as a MessageCacheNotifier and hands the MessageMetaData payload to the message
 * database for import. It then either requests newer message metadata or, on the first receipt,
 * purges the cache.
 */
package app.voice;


import com.milalia.eptt.android.service.MessageCacheNotifier;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.core.common.MessageMetaData;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Collections;

import app.messagedb.MessageDatabase;
import messaging.task.GetMessageListTask;
import messaging.task.MessageManager;

public final class DeferredTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final Object payload;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        AudioController audioFlag;
        switch (this.kind) {
            case 0:
                // The lock taken here is this task object, not the controller.
                synchronized (this) {
                    audioFlag = (AudioController) this.target;
                    audioFlag.btScoCycling = false;
                }
                audioFlag.setupBtSco(this.flag, (AudioPlayer) this.payload);
                return;
            default:
                MessageDatabase messageDatabase = ((MessageCacheNotifier) this.target).database;

                MessageMetaData[] metaDataArray = (MessageMetaData[]) this.payload;
                if (metaDataArray == null) {
                    Debugger.w("MDB", "Ignore addMetaDataToDatabase null");
                } else {
                    Debugger.i("MDB", "Add " + metaDataArray.length + " metadatas to DB");
                    // Entries are appended under the pending list's own lock. An import thread is
                    // started under the database lock only if none exists, so repeated batches
                    // share one import.
                    synchronized (messageDatabase.pendingMetaData) {
                        Collections.addAll(messageDatabase.pendingMetaData, metaDataArray);
                    }
                    synchronized (messageDatabase) {
                        if (messageDatabase.importThread == null) {
                            messageDatabase.startImport();
                        }

                    }
                }
                if (this.flag) {
                    // The message manager is fetched from the core client on first use and cached
                    // on the notifier.
                    if (((MessageCacheNotifier) this.target).messageManager == null) {
                        ((MessageCacheNotifier) this.target).messageManager = ((MessageCacheNotifier) this.target).coreService.coreClient.messageManager;
                    }
                    // The next fetch starts from the newest message id already stored in the
                    // database.
                    long mid = ((MessageCacheNotifier) this.target).database.getMostRecentMid();
                    LogHelper.logInfoLong("fetching more message meta data since mid ", mid, "MMO");
                    MessageManager mngr = ((MessageCacheNotifier) target).messageManager;
                    mngr.taskQueue.enqueue(new GetMessageListTask(mngr, mid));
                } else {
                    MessageCache messageCache = ((MessageCacheNotifier) this.target).cache;
                    // firstRx makes the purge happen only once per cache.
                    if (!messageCache.firstRx) {
                        messageCache.firstRx = true;
                        messageCache.purgeIfEnabled();
                    }
                }
        }
    }


    public DeferredTask(Object owner, boolean mode, Object entry, int kind) {
        super();
        this.kind = kind;
        this.target = owner;
        this.flag = mode;
        this.payload = entry;
    }
}
