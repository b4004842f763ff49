package app.listcache;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.RealJsonParser;
import app.messagedb.DbKeyGuard;
import app.messagedb.EcDsaKeyStore;
import app.listsync.ListClient;
import app.text.ListCacheState;
import app.sod.DispatchEventTask;
import app.queue.Controller;
import app.transaction.TransactionProcessor;

import java.util.Vector;
import java.util.function.Predicate;

/**
 * Caches the contact, group and group member lists and drives their
 * loading, fetching and storing.
 */
public final class ListCache {
    // registered listeners
    public final Vector<ListCacheListener> listeners = new Vector<>();

    // current contact and group lists
    public ContactList contacts = null;
    public GroupList groups = null;
    // current group display members
    public GroupMemberList currentGroupMembers = null;
    // group member cache
    public final Vector groupMemberCache = new Vector(5);

    public final Vector deferredRequests = new Vector();

    // state objects, selected by onStateChange
    public final IdleState idleState = new IdleState(this);
    public final LoadState connectedState = new LoadState(this);
    public final StoreState syncState = new StoreState(this);
    public final FetchState loadingState = new FetchState(this);

    // current state of the ListCache
    public ListCacheState state = idleState;

    // list type and group id the current state works on; -1 when none
    public int currentType = -1;
    public int currentGid = -1;

    public int retryCount = 0;

    public int errorCount = 0;

    // true if configuration retrieved
    public boolean hasConfig = false;

    // true if keys retrieved
    public boolean hasKeys = false;

    // lists requested by the user interface
    public final Vector<FetchRequest> userRequests = new Vector<>(3);

    // lists that need to be loaded
    public final Vector loadRequests = new Vector(3);

    public int maxCachedLists = 5;

    // lists that need to be fetched from the server
    public final Vector fetchRequests = new Vector(3);

    // dependencies
    public final Controller taskRunner;
    public final DbKeyGuard source;
    public final RealJsonParser jsonParser;
    public final TransactionProcessor serviceState;

    // machinery for loading lists
    public final ListClient loader;

    public ListCache(Controller taskRunner, DbKeyGuard source,
            NetworkPlatform network, EcDsaKeyStore dispatcher,
            RealJsonParser jsonParser, TransactionProcessor serviceState) {
        // record dependencies
        this.taskRunner = taskRunner;
        this.source = source;
        this.jsonParser = jsonParser;
        this.serviceState = serviceState;

        // The same kind of observer is registered with both the key guard and the list client, so
        // failures from either reach this cache.
        source.contactsCache = new DbErrorObserver(this);

        // create machinery for loading lists
        loader = new ListClient(network, jsonParser, dispatcher, serviceState);
        loader.session = new DbErrorObserver(this);
    }

    /**
     * Finds a cached group member list and moves it to the front of the cache.
     */
    public final GroupMemberList findGroupMemberList(int gid) {
        // A hit also refreshes the list's position in the cache, so lookups decide which lists are
        // evicted later.
        for (Object item : groupMemberCache) {
            GroupMemberList gml = (GroupMemberList) item;
            if (gml.id == gid) {
                // promote to front of cache
                cacheGroupMemberList(gml);
                return gml;
            }
        }
        return null;
    }

    public final void requestList(int listType, int gid, int version) {
        List list = null;
        switch(listType)
        {
        case 0:
            list = contacts;
            // is our list stale?
            if (list == null || list.version != version)
            {
                if (list == null) {
                    // For types 0 and 1 the type value is passed as the groupId. Matching for
                    // these types ignores groupId, so the value has no effect on deduplication.
                    addLoadRequest(listType, listType);
                }

                // enqueue request for the latest list
                DebugLog.debug1(8,
                        "LC: Need to fetch contact list version=", version);
                addFetchRequest(listType, gid, version);

                // run state machine that will process the fetch request
                processRequests();
            }
            break;
        case 1:
            list = groups;
            // is our list stale?
            if (list == null || list.version != version)
            {
                if (list == null) {
                    addLoadRequest(listType, listType);
                }

                // enqueue request for the latest list
                DebugLog.debug1(8,
                        "LC: Need to fetch group list version=", version);
                addFetchRequest(listType, gid, version);

                // run state machine that will process the fetch request
                processRequests();
            }
            break;
        default:
            list = findGroupMemberList(gid);
            // is our list stale?
            if (list == null || list.version != version)
            {
                if (list == null) {
                    addLoadRequest(listType, gid);
                }

                // enqueue request for the latest list
                DebugLog.debug3(8,
                        "LC: Need to fetch group member list=", gid,
                        " version=", version);
                addFetchRequest(listType, gid, version);

                // run state machine that will process the fetch request
                processRequests();
            }
            break;
        }
    }

    public final void cacheGroupMemberList(final GroupMemberList gml) {
        // Copied into a local variable so the predicate below compares against a fixed id.
        int gid = gml.id;

        // remove duplicates
        this.groupMemberCache.removeIf(new Predicate<GroupMemberList>() {

            @Override
            public boolean test(GroupMemberList have) {
                return have.id == gid;
            }

        });

        boolean exit = false;
        // Evicts from the tail, where the least recently used list sits, until there is room for
        // one more. A tail list with unsaved changes (dirtyState not 0) stops eviction, so the
        // cache can grow past 5 entries rather than drop unsaved data.
        while (this.groupMemberCache.size() >= 5 && !exit) {
            // evict the oldest list
            GroupMemberList eject = (GroupMemberList)this.groupMemberCache
                    .lastElement();
            if (eject.dirtyState == 0) {
                DebugLog.debug2(8,
                        "LC: Remove list ", eject.id, " from cache.");
                this.groupMemberCache.remove(eject);
            } else {
                // stop at a list that has unsaved changes
                exit = true;
            }
        }

        // add to the list of cached members
        this.groupMemberCache.insertElementAt(gml, 0);
    }

    /**
     * Copies contact names and block state into one-on-one groups.
     *
     * @return true if any group entry was changed
     */
    public final boolean bundleContactsWithGroups() {
        // Both lists must be cached, because names and block state are copied from contacts into
        // groups.
        if (contacts == null || groups == null) {
            // we need to wait for both to be present in the cache
            return false;
        }

        DebugLog.debug0(8, "LC: bundleContactsWithGroups");

        boolean dirty = false;
        for (GroupList.GroupListIterator git = groups.iterator(); git.hasNext();) {
            GroupList.Entry g = git.next();

            if (g != null && g.groupType == 6) {
                // A name such as "COCL42" gives uid 42 from the characters after the 4-character
                // prefix. A non-numeric suffix leaves uid at 0, and the entry is not changed.
                if (g.name.startsWith("COCL"))
                {
                    // this is a contact one-on-one conference
                    int uid = 0;
                    try {
                        uid = Integer.parseInt(g.getName().substring(4));
                    }
                    catch (Exception x)
                    {
                        // not a numeric suffix, ignore
                    }
                    // do we have a valid contact ID?
                    if (uid > 0)
                    {
                        // rename the group to reflect the contact's name
                        DebugLog.debug3(8,
                                "LC: Rename COCL group ", g.name, " -> ", uid);
                        ContactList.Entry details = contacts.getEntryByUid(uid);
                        if (details != null) {
                            DebugLog.debug1(32,
                                    "LC: Found contact ", details.username);
                        } else {
                            DebugLog.debug3(2,
                                    "LC: Could not find contact ",
                                    uid, " for COCL gid=", g.id);
                            // An entry whose contact is missing is skipped and does not set dirty.
                            continue;
                        }
                        // store the contact name in the group list
                        g.name = details.username;
                        g.uid = uid;
                        g.blocked = details.blocked;

                        dirty = true;
                    }
                } else {
                    int uid = g.uid;
                    // do we have a valid contact ID?
                    if (uid > 0)
                    {
                        ContactList.Entry details = contacts.getEntryByUid(uid);
                        if (details != null)
                        {
                            DebugLog.debug1(32,
                                    "LC: Found contact ", details.username);
                        } else {
                            DebugLog.debug3(2,
                                    "LC: Could not find contact ",
                                    g.uid, " for COCL gid=", g.id);
                            continue;
                        }
                        // synchronize the name and block state
                        g.name = details.username;
                        g.blocked = details.blocked;
                        dirty = true;
                    } else {
                        DebugLog.debug1(2,
                                "LC: No contact set for COCL gid=", g.id);
                    }
                }
            }
        }
        return dirty;
    }

    /**
     * @return true if a matching request was removed false otherwise
     */
    public final boolean removeFetchRequest(int listType, int gid) {
        for (Object item : fetchRequests) {
            FetchRequest req = (FetchRequest) item;
            // Only list type 3 compares groupId. Other types match on listType alone, so at most
            // one request per such type is kept.
            if (req.listType == listType &&
                    (listType != 3 ||
                            req.groupId == gid)) {
                fetchRequests.remove(req);
                return true;
            }
        }
        return false;
    }

    /**
     * Processes requests to load, fetch and store lists by driving the
     * current state.
     */
    public final void processRequests() {
        DebugLog.debug0(64, "LC: process");

        // make a copy of user requests for this invocation (may call back)
        FetchRequest[] userReq = (FetchRequest[])(userRequests.toArray(
                new FetchRequest[0]));
        for (int i = 0; i < userReq.length; i++) {
            FetchRequest fetchReq = userReq[i];
            // true if a temporary member list was created for this request
            boolean createdTemp = false;
            List list;
            // find the requested list
            switch (fetchReq.listType) {
            case 0:
                list = contacts;
                break;
            case 1:
                list = groups;
                break;
            default:
                // Any list type other than 0 and 1 is treated as a group member list keyed by
                // groupId.
                GroupMemberList members = findGroupMemberList(fetchReq.groupId);
                if (members == null) {

                    DebugLog.debug0(8,
                            "LC: create temp list for group members");

                    // create a group member list
                    members = new GroupMemberList();
                    // set the name and id
                    members.id = fetchReq.groupId;
                    // take the name from the group list if known
                    if (groups != null) {
                        GroupList.Entry gent = groups.getEntryByGid(members.id);
                        if (gent != null) {
                            members.name = gent.name;
                        } else {
                            members.name = "Unknown";
                        }
                    } else {
                        members.name = "Unknown";
                    }
                    members.dirtyState = 0;
                    createdTemp = true;
                    // goes on cache immediately
                    cacheGroupMemberList(members);
                }
                // A cached member list with version 0 that was not just created here is not
                // reported to listeners.
                if (!createdTemp && members.version == 0) {
                    // bug 7324 skip invalid list
                    DebugLog.debug0(2,
                            "LC: Bug7324 skip fake list");
                    list = null;
                } else {
                    list = members;
                }
                break;
            }
            // was the list found?
            if (list != null) {
                // A freshly created placeholder keeps its load and user requests, so the real list
                // is still loaded and answered later.
                if (!createdTemp) {
                    // remove a matching load request
                    for (Object item : loadRequests)
                    {
                        FetchRequest fr = (FetchRequest) item;
                        if (fr.listType == fetchReq.listType && (fetchReq.listType !=
                                3 ||
                                        fr.groupId == fetchReq.groupId)) {
                            removeLoadRequest(fetchReq.listType, fetchReq.groupId);
                            break;
                        }
                    }
                    // no fetch pending for this list
                    if (findFetchRequest(fetchReq.listType, fetchReq.groupId) == null) {
                        // remove user request from the queue
                        userRequests.remove(fetchReq);
                    }
                }
                // alert the listeners that we have the list
                DispatchEventTask task =
                        new DispatchEventTask(this, 4, list);
                taskRunner.enqueue(task);
            }
        }

        // make sure the state is idle
        if (state.stateId() != 0) {
            DebugLog.debug1(2, "LC: ListCache not idle: ",
                    String.valueOf(state.stateId()));
            return;
        }

        // load lists before downloading
        if (loadRequests.size() > 0) {
            FetchRequest fetchReq = (FetchRequest)loadRequests.firstElement();
            // load the list
            DebugLog.debug3(8,
                    "LC: Need to load list ",
                    fetchReq.listType, ":", fetchReq.groupId);
            if (!state.loadList(fetchReq.listType,
                    fetchReq.groupId)) {
                DebugLog.debug0(1,
                        "LC: Aieee! LC already busy!");
            }
            return;
        }

        // wait for required keys and config before
        // requesting list updates
        if (!hasConfig || !hasKeys) {
            DebugLog.debug3(8,
                    "LC: hasConfig=", hasConfig,
                    " and hasKeys=", hasKeys);
            return;
        }

        // bail if the transaction processor is paused
        int tpState = serviceState.state;
        // Transaction processor states 2 and 3 are treated as paused, and no server work starts in
        // them.
        if (tpState == 3 ||
                tpState == 2) {
            DebugLog.debug0(8,
                    "LC: TP paused.");
            return;
        }

        // load lists from server
        if (fetchRequests.size() > 0) {
            DebugLog.debug0(8,
                    "LC: process fetchRequests");
            FetchRequest fetchReq = (FetchRequest)fetchRequests.firstElement();
            // fetch a list from the server
            if (!state.fetchList(fetchReq.listType,
                    fetchReq.groupId)) {
                DebugLog.debug0(1,
                        "LC: Aieee! LC already busy!");
            }
            return;
        }

        // answer the pending user requests
        while(userRequests.size() > 0) {
            FetchRequest req = userRequests.firstElement();
            userRequests.remove(req);
            DebugLog.debug3(8,
                    "LC: process userLoadRequest: ",
                    req.listType, ":", req.groupId);
            List list = null;
            switch (req.listType)
            {
                case 0:
                    list = contacts;
                    break;
                case 1:
                    list = groups;
                    break;
                default:
                    list = findGroupMemberList(req.groupId);
                    if (list != null && list.version == 0) {
                        // bug 7324 skip invalid callback
                        DebugLog.debug0(2,
                                "LC: Bug7324 skip fake list");
                        list = null;
                    }
                    break;
            }
            // emit an event
            if (list == null) {
                for (Object item : listeners) {
                    ListCacheListener l = (ListCacheListener) item;
                    l.onListOpFailed(0, req.listType, req.groupId);
                }
            } else {
                for (Object item : listeners) {
                    ListCacheListener l = (ListCacheListener) item;
                    l.onListUpdated(list);
                }
            }
        }
        // is the contact list changed?
        if (contacts != null &&
                contacts.dirtyState == 1) {
            if (!state.storeList(contacts)) {
                DebugLog.debug0(1,
                        "LC: Aieee! LC already busy!");
            }
            return;
        }
        // is the group list changed?
        if (groups != null &&
                groups.dirtyState == 1) {
            if (!state.storeList(groups)) {
                DebugLog.debug0(1,
                        "LC: Aieee! LC already busy!");
            }
            return;
        }
        // peek into the group member cache for changes
        for (Object item : groupMemberCache)
        {
            GroupMemberList gml = (GroupMemberList) item;
            if (gml != null && gml.dirtyState == 1) {
                if (!state.storeList(gml)) {
                    DebugLog.debug0(1,
                            "LC: Aieee! LC already busy!");
                }
                return;
            }
        }
    }

    public final void loadList(int gid) {
        DebugLog.debug3(8,
                "LC: LoadList: ", 3,
                ":", gid);
        // create an internal request for the list load
        addLoadRequest(3, gid);
        // create a user request for the list load
        addUserRequest(3, gid);
        // and then load up the lists
        processRequests();
    }

    public final void removeLoadRequest(int listType, int groupId) {
        for (Object item : loadRequests) {
            FetchRequest req = (FetchRequest) item;
            if (req.listType == listType &&
                    (listType != 3 ||
                            req.groupId == groupId)) {
                // remove this request
                loadRequests.remove(req);
                break;
            }
        }
    }

    public final void addFetchRequest(int listType, int groupId, int version) {
        // Only one fetch request per list is kept. A later request with a different version keeps
        // the version already queued.
        if (findFetchRequest(listType, groupId) == null) { // add it
            FetchRequest req = new FetchRequest();
            req.listType = listType;
            req.groupId = groupId;
            req.version = version;
            fetchRequests.add(req);
        }
    }

    public final FetchRequest findFetchRequest(int listType, int groupId) {
        for (Object item : fetchRequests) {
            FetchRequest fetch = (FetchRequest) item;
            if (fetch.listType == listType &&
                    (listType != 3 ||
                            fetch.groupId == groupId)) {
                // already requested
                return fetch;
            }
        }
        return null;
    }

    /**
     * Start contact and group list manager.
     */
    public final void start() {
        DebugLog.debug0(8, "LC: start");

        // start with a clean slate
        loadRequests.clear();
        userRequests.clear();
        fetchRequests.clear();

        // request the contact and group lists
        addLoadRequest(0, 0);
        addUserRequest(0, 0);
        addLoadRequest(1, 0);
        addUserRequest(1, 0);

        // load the lists
        processRequests();
    }

    /**
     * Switches to the state object for the given state and informs the listeners.
     */
    public final void onStateChange(int state) {
        DebugLog.debug3(4, "LC: StateChange: ",
                this.state.stateId(), "->", state);

        // An unknown state id keeps the current state object, but listeners are still told the new
        // id.
        if (state == 0) {
            this.state = idleState;
        } else if (state == 1) {
            this.state = connectedState;
        } else if (state == 2) {
            this.state = syncState;
        } else if (state == 3) {
            this.state = loadingState;
        }

        // inform our listeners of the state change
        for (Object item : listeners) {
            ListCacheListener l = (ListCacheListener) item;
            l.onStateChanged(state);
        }
    }

    public final void addLoadRequest(int listType, int groupId) {
        // do we have this request in the current list?
        for (Object item : loadRequests) {
            FetchRequest req = (FetchRequest) item;
            // Adding a duplicate request does nothing, so repeated calls cannot queue the same
            // load twice.
            if (req.listType == listType &&
                    (listType != 3 ||
                            req.groupId == groupId))
                return;
        }
        // create an entry
        final FetchRequest req = new FetchRequest();
        req.listType = listType;
        req.groupId = groupId;

        // stash it in the list
        loadRequests.add(req);
    }

    public final void addUserRequest(int listType, int groupId) {
        // do we have this request in the current list?
        for (Object item : userRequests) {
            FetchRequest req = (FetchRequest) item;
            if (req.listType == listType &&
                    (listType != 3 ||
                            req.groupId == groupId))
                return;
        }
        // create an entry
        final FetchRequest req = new FetchRequest();
        req.listType = listType;
        req.groupId = groupId;

        // stash it in the list
        userRequests.add(req);
    }

    /**
     * Drops the lists held, the cached group member lists and every queued request, and returns
     * to the idle state; with deleteListFiles the stored list files are deleted as well.
     */
    public final void reset(boolean deleteListFiles) {
        DebugLog.debug1(8, "LC: reset, deleteListFiles=", String.valueOf(deleteListFiles));
        contacts = null;
        groups = null;
        currentGroupMembers = null;
        groupMemberCache.clear();
        deferredRequests.clear();
        userRequests.clear();
        loadRequests.clear();
        fetchRequests.clear();
        currentType = -1;
        currentGid = -1;
        retryCount = 0;
        errorCount = 0;
        if (deleteListFiles) {
            source.clearStoredFiles();
        }
    }

    public final void reset() {
        reset(false);
    }

    /**
     * List sync finished (or was stopped while running): the requests waiting for it go on.
     */
    public final void onListSyncComplete() {
        DebugLog.debug0(8, "LC: list sync complete");
        processRequests();
    }

    /**
     * The list syncer sub-protocol version the server reported.
     */
    public int syncerVersion = 5;
}
