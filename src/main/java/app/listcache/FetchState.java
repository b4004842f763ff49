/*
 * Handles the result of a network list download while the cache is in fetch state (id 3). On
 * success it checks that the list matches currentType/currentGid, removes the queued fetch
 * request, adds a user request and installs the list as contacts, groups or a cached group-member
 * list. On error it drops the fetch request and, when a user asked for that list, reports the
 * failure to listeners. Both paths reset currentType and currentGid to -1, return to state 0 and
 * call processRequests so the next queued request starts.
 */
package app.listcache;

import app.text.ListCacheState;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;

import java.util.Iterator;

public final class FetchState extends ListCacheState {

    public final ListCache cache;

    public FetchState(final ListCache cache) {
        this.cache = cache;
    }

    @Override
    public final int stateId() {
        return 3;
    }

    @Override
    public final void onListFetched(final List list) {
        final ListCache cache = this.cache;
        DebugLog.debug7(32, "LC: FetchState listFetched: ", list.name, " (", cache.currentType, ":", cache.currentGid, "), version=", list.version);
        int type = list.type;
        final int currType = cache.currentType;
        // A list of the wrong type is neither stored nor dequeued; control still falls through to
        // the reset below.
        if(type != currType) {
            DebugLog.debug3(2, "LC: Warning fetch list type does not match currentType: ", type, " != ", cache.currentType);
        } else if(type == 3 && (type = ((GroupMemberList) list).id) != cache.currentGid) {
            DebugLog.debug3(2, "LC: Warning fetch list id does not match currentGid: ", type, " != ", cache.currentGid);
        } else {
            cache.removeFetchRequest(currType, cache.currentGid);
            cache.addUserRequest(cache.currentType, cache.currentGid);
            // Fetched lists get dirtyState 1, distinct from 0 (set after a load or a completed
            // store) and 2 (set after a failed store).
            list.dirtyState = 1;
            final int currType0 = cache.currentType;
            if(currType0 == 0 && list instanceof ContactList) {
                cache.contacts = (ContactList) list;
                // the groups list is only requested when no groups fetch is queued yet
                Iterator iterator = cache.fetchRequests.iterator();
                boolean groupsQueued = false;
                while(iterator.hasNext()) {
                    if(((FetchRequest) iterator.next()).listType == 1) {
                        groupsQueued = true;
                        break;
                    }
                }
                // Because of the short-circuit, bundleContactsWithGroups runs only when no groups
                // fetch is queued, and its result decides whether a groups request is added.
                if(!groupsQueued && cache.bundleContactsWithGroups()) {
                    cache.addUserRequest(1, 0);
                }
            } else if(currType0 == 1 && list instanceof GroupList) {
                cache.groups = (GroupList) list;
                // Group types are updated and contacts bundled before sorting, so the sort sees
                // the final entries.
                cache.groups.updateGroupTypes();
                cache.bundleContactsWithGroups();
                cache.groups.sort();
            } else {
                // A version of 0 is patched to 1 only while maxCachedLists is below 5.
                if(list.version == 0 && cache.maxCachedLists < 5) {
                    DebugLog.debug1(2, "LC: List is bad. Fix it. version==0, id=", cache.currentGid);
                    list.version = 1;
                }
                final GroupMemberList memberList = (GroupMemberList) list;
                final GroupMemberList mlist = cache.findGroupMemberList(memberList.id);
                // An older cached list with the same group id is removed first, so the cache never
                // holds two lists for one group.
                if(mlist != null) {
                    final int gid = mlist.id;
                    cache.groupMemberCache.removeIf(new GroupIdPredicate(gid));
                }
                cache.cacheGroupMemberList(memberList);
            }
        }
        cache.currentType = -1;
        cache.currentGid = -1;
        cache.onStateChange(0);
        cache.processRequests();
    }

    /**
     * While the service state is 2 or 3 the error is ignored and the fetch request stays queued;
     * the cache still returns to state 0.
     */
    @Override
    public final void onFetchError(final int status, final String strCode) {
        DebugLog.debug3(1, "LC: FetchError: ", status, ": ", strCode);
        final ListCache cache = this.cache;
        boolean found;
        int sts = cache.serviceState.state;
        if(sts == 3 || sts == 2) {
            DebugLog.debug0(2, "LC: TP pausing or paused in fetch error. ignore and wait for unpause");
        } else {
            found = cache.removeFetchRequest(cache.currentType, cache.currentGid);
            final int currType = cache.currentType;
            final int currGid = cache.currentGid;
            boolean requested = false;
            for(FetchRequest request: cache.userRequests) {
                // Type and gid must both match for member lists (type 3); for contacts and groups
                // the type alone is enough.
                if(request.listType == currType && (currType != 3 || request.groupId == currGid)) {
                    requested = true;
                    break;
                }
            }
            // Listeners are told when a user asked for the list, or when status is 2 and a queued
            // fetch was actually removed.
            if(requested || (status == 2 && found)) {
                for(FetchRequest req: cache.userRequests) {
                    if(req.listType == currType && (currType != 3 || req.groupId == currGid)) {
                        // Removing inside the for-each is followed by an immediate break, so the
                        // iterator is never advanced after the change.
                        cache.userRequests.remove(req);
                        break;
                    }
                }
                final int errId;
                // Status maps to a failure code: 1 gives 0, 2 gives 4, and any other value, for
                // example 5, gives 3.
                if(status == 1) {
                    errId = 0;
                } else if(status == 2) {
                    errId = 4;
                } else {
                    errId = 3;
                }
                for(ListCacheListener listener: cache.listeners) {
                    listener.onListOpFailed(errId, cache.currentType, cache.currentGid);
                }
            }
        }
        cache.currentType = -1;
        cache.currentGid = -1;
        cache.onStateChange(0);
        cache.processRequests();
    }
}
