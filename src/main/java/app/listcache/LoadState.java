/*
 * Handles the result of reading a cached list file while the cache is in load state (id 1). A read
 * error or unparseable data turns the load request into a fetch request with version 0, so the
 * list will be downloaded instead. A valid matching list is dequeued, marked dirtyState 0 and
 * installed, and a queued fetch is cancelled when it expects the version just loaded. Once 5 or
 * more lists may be cached, a member list whose first entry has userId 0 is deleted from disk and
 * requested again unless its group has initiateType 3. Every path resets the current target,
 * returns to state 0 and calls processRequests.
 */
package app.listcache;

import app.messagedb.DbKeyGuard;
import app.text.ListCacheState;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;

public final class LoadState extends ListCacheState {

    public final ListCache cache;

    public LoadState(final ListCache cache) {
        this.cache = cache;
    }

    @Override
    public final int stateId() {
        return 1;
    }

    @Override
    public final void onError(final int status, final String strCode) {
        DebugLog.debug3(1, "LC: LoadState Error: ", status, ": ", strCode);
        final ListCache cache = this.cache;
        cache.removeLoadRequest(cache.currentType, cache.currentGid);
        // Version 0 is used for a fetch request added when the file cannot be used.
        cache.addFetchRequest(cache.currentType, cache.currentGid, 0);
        cache.currentType = -1;
        cache.currentGid = -1;
        cache.onStateChange(0);
        cache.processRequests();
    }

    @Override
    public final void onLoadData(final byte[] data) {
        final ListCache cache = this.cache;
        final String str = new String(data);
        final List list = cache.jsonParser.parseListFile(str, cache.currentType);
        if(list == null) {
            cache.removeLoadRequest(cache.currentType, cache.currentGid);
            cache.addFetchRequest(cache.currentType, cache.currentGid, 0);
            cache.currentType = -1;
            cache.currentGid = -1;
            cache.onStateChange(0);
            cache.processRequests();
            return;
        }
        if(list.type == cache.currentType && (list.type != 3 || ((GroupMemberList) list).id == cache.currentGid)) {
            cache.removeLoadRequest(cache.currentType, cache.currentGid);
            list.dirtyState = 0;
            final FetchRequest fetch = cache.findFetchRequest(cache.currentType, cache.currentGid);
            // Example: with a queued fetch expecting version 7, a loaded file of version 7 cancels
            // it, while version 6 keeps it queued.
            if(fetch != null && fetch.version == list.version) {
                DebugLog.debug5(8, "LC: Cancel fetchRequest for list ", cache.currentType, ":", cache.currentGid, " because we loaded current version ", list.version);
                cache.removeFetchRequest(cache.currentType, cache.currentGid);
            }
            int type = cache.currentType;
            if(cache.currentType == 0 && list instanceof ContactList) {
                cache.contacts = (ContactList) list;
            } else if(cache.currentType == 1 && list instanceof GroupList) {
                cache.groups = (GroupList) list;
                cache.groups.updateGroupTypes();
                cache.bundleContactsWithGroups();
                cache.groups.sort();
            } else {
                if(list.version == 0 && cache.maxCachedLists < 5) {
                    DebugLog.debug1(2, "LC: List is bad. Fix it. version==0, id=", cache.currentGid);
                    list.version = 1;
                }
                final GroupMemberList glist = (GroupMemberList) list;
                final int gid = glist.id;
                // Below 5 cached lists, member lists are cached without checking their user ids.
                if(cache.maxCachedLists < 5) {
                    cache.cacheGroupMemberList(glist);
                } else {
                    final GroupMemberList.Entry entry = glist.getEntry(0);
                    // An empty list (no first entry) or one whose first entry has a nonzero userId
                    // is cached as loaded.
                    if(entry == null || entry.userId != 0) {
                        cache.cacheGroupMemberList(glist);
                    } else {
                        final GroupList groups = cache.groups;
                        final GroupList.Entry group = groups == null ? null : groups.getEntryByGid(gid);
                        // Groups with initiateType 3 keep their member list even when the first
                        // userId is 0.
                        if(group != null && group.initiateType == 3) {
                            cache.cacheGroupMemberList(glist);
                        } else {
                            DebugLog.debug2(2, "LC: No UserIDs in group member list, gid=", gid, ". Dump and re-fetch");
                            final int listGid = list instanceof GroupMemberList ? glist.id : 0;
                            final int listType = list.type;
                            final String fn = (listType == 0 ? "contacts" : listType == 1 ? "groups" : "members-" + listGid) + ".txt";
                            final DbKeyGuard source = cache.source;
                            // dump corrupt file
                            try {
                                // A failed delete is ignored, and the list is still requested
                                // again.
                                source.context.deleteFile(fn);
                            } catch (Exception e) {
                                // ignored
                            }
                            // force re-fetch
                            cache.addLoadRequest(3, gid);
                            cache.addUserRequest(3, gid);
                        }
                    }
                }
                // The type variable is reused to hold the gid so the log line below names the
                // group.
                type = gid;
            }
            DebugLog.debug5(32, "LC: ListData: ", DebugLog.beSensitive(list.name), "(", type, "), version=", list.version);
            cache.currentType = -1;
            cache.currentGid = -1;
            cache.onStateChange(0);
            cache.processRequests();
            return;
        }
        // A list that does not match the expected type or gid is dropped without being cached.
        DebugLog.debug7(1, "LC: Got different list than we expected, type:", list.type, "!=", cache.currentType, ", gid:", list.type == 3 ? Integer.valueOf(((GroupMemberList) list).id) : Integer.valueOf(list.type), "!=", cache.currentGid);
        cache.currentType = -1;
        cache.currentGid = -1;
        cache.onStateChange(0);
        cache.processRequests();
    }
}
