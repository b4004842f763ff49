/*
 * List cache listener that routes list updates, failures and cache state changes to an owner
 * chosen by kind: 0 a CallManager, any other value a CoreManager. List type 0 is treated as a
 * contact list, 1 as a group list, and any other type as a group member list. The CallManager
 * variant only stores lists and attaches member lists to pending group invites, ignoring failures
 * and state changes. The CoreManager variant also decides whether a list goes to the idle location
 * module or straight to the service bridge, retries member presence fetches, reports errors and
 * toggles the session state between 4 and 8.
 */
package app.call2;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;

import app.callmanager.CoreManager;
import app.callmanager.PresenceRequest;
import app.listcache.ListCacheListener;

import java.util.Iterator;

public final class ListCacheAdapter implements ListCacheListener {
    /**
     * 0 casts the target to CallManager; every other value casts it to CoreManager.
     */
    public final int kind;
    public final Object target;

    public ListCacheAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onListUpdated(List list) {
        switch (this.kind) {
            case 0:
                int listType = list.type;
                if (listType == 0) {
                    ((CallManager) this.target).contacts = (ContactList) list;
                    return;
                }
                if (listType == 1) {
                    ((CallManager) this.target).groups = (GroupList) list;
                    return;
                }
                // Any type besides 0 and 1 is cast to a member list and attached to every pending
                // group invite with the same group id, so several sessions may share it.
                GroupMemberList members = (GroupMemberList) list;
                synchronized (((CallManager) this.target).pendingInvites) {
                    Iterator it = ((CallManager) this.target).pendingInvites.iterator();
                    while (it.hasNext()) {
                        CallSession session = (CallSession) it.next();
                        if (session.groupCall && session.groupId == members.id) {
                            session.members = members;
                        }
                    }
                }
                return;
            default:
                // The list name passes through beSensitive before logging.
                DebugLog.debug5(8, "CM: ListData: ", DebugLog.beSensitive(list.name), "(", list.type, "), version=", list.version);
                CoreManager coreManager = (CoreManager) this.target;
                DebugLog.debug1(8, "CM: LC State=", coreManager.listController.state.stateId());
                int listType2 = list.type;
                if (listType2 == 0) {
                    coreManager.contactList = (ContactList) list;
                    int checkContactPresence = coreManager.checkContactPresence();
                    // With server protocol 14 or higher and a contact presence result of 3 or 5,
                    // the idle location module is told the list is ready and the list is not
                    // reported here; every other combination reports it to the service bridge.
                    if (coreManager.networkLayer.serverProtocolVersion >= 14 && (checkContactPresence == 5 || checkContactPresence == 3)) {
                        coreManager.idleLocationModule.onListReady();
                        return;
                    } else {
                        coreManager.serviceBridge.reportList(list);
                        return;
                    }
                }
                if (listType2 != 1) {
                    GroupMemberList members2 = (GroupMemberList) list;
                    // Only a group with a pending presence request flagged for retry goes further;
                    // the flag is cleared before the re-fetch, so one flag yields one attempt.
                    PresenceRequest presenceRequest = (PresenceRequest) coreManager.requestMap.get(members2.id);
                    if (presenceRequest == null || !presenceRequest.retryNeeded) {
                        return;
                    }
                    presenceRequest.retryNeeded = false;
                    int serverIndexOfEntry = coreManager.groupList.getServerIndexOfEntry(members2.id);
                    // A group absent from the group list cannot be re-fetched, so its request is
                    // dropped and a presence failure reported.
                    if (serverIndexOfEntry < 0) {
                        coreManager.requestMap.remove(Integer.valueOf(members2.id));
                        coreManager.serviceBridge.reportMemberPresenceFailure(members2.id);
                        return;
                    }
                    DebugLog.debug1(8, "CM: Re-fetch group member presence for list GID=", members2.id);
                    int groupListVersion = coreManager.groupList.version;
                    // The server index is offset by 3, e.g. index 0 is passed as 3; a false result
                    // falls through to the same drop-and-report as a missing group.
                    if (coreManager.idleLocationModule.checkMemberPresence(groupListVersion, serverIndexOfEntry + 3, members2.id)) {
                        return;
                    }
                    coreManager.requestMap.remove(Integer.valueOf(members2.id));
                    coreManager.serviceBridge.reportMemberPresenceFailure(members2.id);
                    return;
                }
                CoreManager coreManager2 = (CoreManager) this.target;
                // The group list is stored first; the department dump, isolation and presence
                // check all run against the manager's new list.
                coreManager2.groupList = (GroupList) list;
                if (coreManager2.groupList.departmentList != null) {
                    DebugLog.debug0(32, "CM: Group List Departments");
                    coreManager2.groupList.departmentList.dump();
                }
                coreManager2.applySingleChannelIsolation();
                int checkGroupPresence = coreManager2.checkGroupPresence();
                // Same routing rule as for contacts, using the group presence result.
                if (coreManager2.networkLayer.serverProtocolVersion >= 14 && (checkGroupPresence == 5 || checkGroupPresence == 3)) {
                    coreManager2.idleLocationModule.onListReady();
                    return;
                } else {
                    coreManager2.serviceBridge.reportList(list);
                    return;
                }
        }
    }

    @Override
    public final void onListOpFailed(int tid, int status, int errorId) {
        switch (this.kind) {
            // The CallManager variant ignores list operation failures.
            case 0:
                return;
            default:
                // tid 0 is only logged, tid 2 reports error 5, and tid 4 with status 3 treats
                // errorId as a group id; all other combinations are ignored.
                if (tid == 0) {
                    DebugLog.debug3(8, "CM: listcache.asyncStatusInd List DNE: ", status, ":", errorId);
                    return;
                }
                Object target = this.target;
                if (tid == 2) {
                    ((CoreManager) target).serviceBridge.reportError(5, null);
                    return;
                }
                if (tid == 4 && status == 3) {
                    DebugLog.debug1(2, "CM: tried to fetch a large group list, gid=", errorId);
                    CoreManager coreManager = (CoreManager) target;
                    // Only a group with a pending presence request is cleared and reported, so a
                    // repeated failure for the same gid reports once.
                    if (coreManager.requestMap.containsKey(errorId)) {
                        coreManager.requestMap.remove(Integer.valueOf(errorId));
                        coreManager.serviceBridge.reportMemberPresenceFailure(errorId);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStateChanged(int newState) {
        switch (this.kind) {
            // The CallManager variant ignores cache state changes.
            case 0:
                return;
            default:
                Object target = this.target;
                // Cache state 3 moves session state 4 to 8, but only while callManagerState is 0.
                if (newState == 3) {
                    CoreManager coreManager = (CoreManager) target;
                    if (coreManager.sessionState == 4 && coreManager.callManagerState == 0) {
                        coreManager.setSessionState(8);
                        return;
                    }
                }
                CoreManager coreManager2 = (CoreManager) target;
                // Reached for every other case, including cache state 3 when the check above
                // fails: a session state of 8 falls back to 4, e.g. cache state 3 with session
                // state 8 gives 4.
                if (coreManager2.sessionState == 8) {
                    coreManager2.setSessionState(4);
                    return;
                }
                return;
        }
    }
}
