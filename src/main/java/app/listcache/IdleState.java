/*
 * Starts list operations from the idle state (id 0): fetchList enqueues a webservice request,
 * loadList starts a background read of a list file, and storeList packs a list and starts a
 * background file write. Each first records the target in currentType and currentGid and switches
 * state (3, 1 or 2), so the completion callback reaches the matching state class. For contacts
 * (type 0) and groups (type 1) the gid is replaced by the type itself. Only storeList can report
 * failure; it then undoes the state change at once.
 */
package app.listcache;

import app.listsync.ListClient;
import app.listsync.ListJsonRequest;
import app.messagedb.DbKeyGuard;
import app.filewrite.FileWriteTask;
import app.text.ListCacheState;
import app.transaction.Transaction;

import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.ListRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.Debugger;

public final class IdleState extends ListCacheState {

    public final ListCache cache;

    public IdleState(final ListCache cache) {
        this.cache = cache;
    }

    @Override
    public final int stateId() {
        return 0;
    }

    @Override
    public final boolean fetchList(final int type, final int gid) {
        DebugLog.debug3(8, "LC: IdleState fetchList: ", type, ":", gid);
        final ListCache cache = this.cache;
        cache.currentType = type;
        // Contacts and groups have no group id, so currentGid becomes 0 or 1, matching the key
        // used when dequeuing requests later.
        if(type == 0 || type == 1) {
            cache.currentGid = type;
        } else {
            cache.currentGid = gid;
        }
        // The state is switched before the request is queued, so a reply is handled by the fetch
        // state.
        cache.onStateChange(3);
        final ListClient client = cache.loader;
        DebugLog.debug5(8, "LS3: getList: ", type, ":", gid, ", lsv=", client.status);
        int id = 0;
        final String name;
        if(type == 0) {
            name = "contacts";
        } else if(type == 1) {
            name = "groups";
        } else {
            id = gid;
            name = "members";
        }
        // The request carries the list name, an id that is 0 except for members, the client
        // status, and a hex-encoded transaction nonce.
        final WebserviceRequest request = new WebserviceRequest(new ListRequest(name, id, client.status),
                Helpers.toHexString(client.settings.nativeVoicePrivacy.getTransactionNonce()));
        final String packed = client.jsonParser.packWebserviceRequest(request);
        final Transaction transaction = new ListJsonRequest(client, packed);
        // The transaction type is the list type offset by 12288, so a groups fetch (type 1) gets
        // 12289.
        transaction.type = type + 12288;
        client.requestQueue.enqueue(transaction);
        return true;
    }

    @Override
    public final boolean loadList(final int type, final int gid) {
        DebugLog.debug3(8, "LC: IdleState loadList: ", type, ":", gid);
        final ListCache cache = this.cache;
        cache.currentType = type;
        if(type == 0 || type == 1) {
            cache.currentGid = type;
        } else {
            cache.currentGid = gid;
        }
        cache.onStateChange(1);
        final String str;
        if(type == 0) {
            str = "contacts";
        } else if(type == 1) {
            str = "groups";
        } else {
            // Member list files are named by group, so gid 42 reads "members-42.txt".
            str = "members-" + gid;
        }
        final String fn = str + ".txt";
        final DbKeyGuard source = cache.source;
        // Only one read may be in flight; when the slot is taken, "busy" with status 0 is reported
        // on a new thread rather than on the caller's stack.
        if(source.groupsCache != null) {
            Debugger.i("RDB", "DB: Busy: " + source.groupsCache);
            new Thread(() -> source.contactsCache.notifyStatus(0, "busy")).start();
        } else {
            source.groupsCache = new android.support.v4.media.CallPlaybackViewModel(source, source, fn, 8);
            new Thread(source.groupsCache).start();
        }
        // Returns true even when the read was refused as busy; that outcome arrives through the
        // status callback.
        return true;
    }

    @Override
    public final boolean storeList(List list) {
        int gid = 0;
        String fn;
        final ListCache cache = this.cache;
        if(list instanceof GroupMemberList) {
            gid = ((GroupMemberList) list).id;
        }
        final int type = list.type;
        if(type == 0) {
            fn = "contacts";
        } else if(type == 1) {
            fn = "groups";
        } else {
            fn = "members-" + gid;
        }
        DebugLog.debug4(8, "LC: IdleState storeList: ", fn, "(", type, ")");
        cache.currentType = type;
        if(list instanceof GroupMemberList) {
            cache.currentGid = ((GroupMemberList) list).id;
        } else {
            cache.currentGid = type;
        }
        cache.onStateChange(2);
        // A null result from packing means the list could not be serialised.
        final String str = cache.jsonParser.packListFile(list);
        DebugLog.debug1(32, "LC: packed list data: ", str);
        if(str != null) {
            fn = fn + ".txt";
            final byte[] bytes = str.getBytes();
            final DbKeyGuard source = cache.source;
            // Only one write may be in flight; a busy writer falls through to the failure path
            // below.
            if(source.listCache == null) {
                source.listCache = new FileWriteTask(source, source, fn, bytes, 1);
                new Thread(source.listCache).start();
                return true;
            }
            Debugger.i("RDB", "DB: Busy: " + source.listCache);
        }
        // Both a null pack and a busy writer end here: the list is marked dirtyState 2, the
        // current target is cleared, and the cache returns to state 0 with false.
        DebugLog.debug0(1, "LC: Failed to packList");
        list.dirtyState = 2;
        cache.currentType = -1;
        cache.currentGid = -1;
        cache.onStateChange(0);
        return false;
    }
}
