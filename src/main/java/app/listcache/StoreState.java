/*
 * Finishes a file write started from the idle state while the cache is in store state (id 2). The
 * stored list is found as contacts for type 0, groups for type 1, or otherwise the cached member
 * list for currentGid. Completion marks it dirtyState 0; an error marks it 2. Both then reset the
 * current target, return to state 0 and call processRequests.
 */
package app.listcache;

import app.text.ListCacheState;

import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;

public final class StoreState extends ListCacheState {

    public final ListCache cache;

    public StoreState(final ListCache cache) {
        this.cache = cache;
    }

    @Override
    public final int stateId() {
        return 2;
    }

    @Override
    public final void onError(final int status, final String strCode) {
        DebugLog.debug3(1, "LC: StoreState Error: ", status, ": ", strCode);
        ListCache cache = this.cache;
        List list;
        if(cache.currentType == 0 && (list = cache.contacts) != null) {
            list.dirtyState = 2;
        } else if(cache.currentType == 1 && (list = cache.groups) != null) {
            list.dirtyState = 2;
        } else {
            list = cache.findGroupMemberList(cache.currentGid);
            if(list != null) {
                list.dirtyState = 2;
            }
        }
        // Only status 1 is reported to listeners, with failure code 2; other statuses only mark
        // the list.
        if(status == 1) {
            for(ListCacheListener listener: cache.listeners) {
                listener.onListOpFailed(2, cache.currentType, cache.currentGid);
            }
        }
        cache.currentType = -1;
        cache.currentGid = -1;
        cache.onStateChange(0);
        cache.processRequests();
    }

    @Override
    public final void onStoreComplete() {
        final ListCache cache = this.cache;
        DebugLog.debug3(8, "LC: storeFileComplete type=", cache.currentType, ", gid=", cache.currentGid);
        List list;
        if(cache.currentType == 0) {
            list = cache.contacts;
            if(list != null) {
                list.dirtyState = 0;
            }
        } else if(cache.currentType == 1) {
            list = cache.groups;
            if(list != null) {
                list.dirtyState = 0;
            }
        } else {
            // Member lists are looked up by currentGid, and a missing list is skipped without
            // error.
            list = cache.findGroupMemberList(cache.currentGid);
            if(list != null) {
                list.dirtyState = 0;
            }
        }
        cache.currentType = -1;
        cache.currentGid = -1;
        cache.onStateChange(0);
        cache.processRequests();
    }
}
