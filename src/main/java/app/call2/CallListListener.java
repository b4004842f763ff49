/*
 * Applies list data from a list cache to one call instance. onListUpdated switches on the list
 * type. Type 0 stores the contacts and replays an ad hoc invite that was parked until contacts
 * arrived. Type 1 stores the groups and, for the call's own group, copies the group name and can
 * turn the call into a large group call. Every other type is taken as a member list of the call's
 * group and rebuilds the participant array and a fresh call history entry. onListOpFailed handles
 * failed fetches of type 3 lists for the call's group by starting a private call or by feeding a
 * placeholder member list back through onListUpdated.
 */
package app.call2;

import app.listcache.ListCacheListener;
import callstate.CallState2;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.platform.DebugLog;

/**
 * List cache listener of a call instance: applies contact, group and group member lists to the call.
 */
public final class CallListListener implements ListCacheListener
{
    // Data

    /** the call instance whose data we are responding to*/
    public final CallInstance call;

    // Lifecycle

    /** Create a listener for the given call instance*/
    public CallListListener(CallInstance call)
    {
        this.call = call;
    }

    // Interface ListCacheListener

    /** {@inheritDoc}*/
    @Override
    public void onStateChanged(int newState) {}

    /** {@inheritDoc}*/
    @Override
    public void onListUpdated(List list)
    {
        // Group id of the active call, if any.
        final int waitList;
        // This local shadows the field and holds the call's session data, which is null when no
        // call is active; -1 then stands for no group, which every later group check rejects.
        final CallSession call = this.call.callData;
        if (call != null) {
            waitList = call.groupId;
        }
        else {
            waitList = -1;
        }
        final int type = list.type;
        final int version = list.version;
        final int instance = this.call.instanceId;

        DebugLog.debug5(64,
                  "CI[", instance, "]: ListData: ", DebugLog.beSensitive(list.name),
                  ", callWaitList=", waitList);
        switch (type) {

        // When an invite was parked with pending uids, its fields are copied out and reset before
        // adhocInvite runs, so the parked invite is replayed once only.
        case 0:
            this.call.contacts = (ContactList)list;
            if (this.call.pendingInviteUids != null) {
                DebugLog.debug2(8, "CI[", instance, "]: reprocess invite");
                int reInviteInfo = this.call.pendingInviteType;
                int[] uids = this.call.pendingInviteUids;
                int originatorId = this.call.pendingInviteOriginator;
                boolean isEmergency = this.call.pendingInviteEmergency;
                boolean active = this.call.pendingInviteReInvite;
                this.call.pendingInviteType = 0;
                this.call.pendingInviteUids = null;
                this.call.pendingInviteOriginator = -1;
                this.call.pendingInviteEmergency = false;
                this.call.pendingInviteReInvite = false;
                
                // The version of the contacts list that just arrived is handed to adhocInvite, and
                // pending updates are dispatched right after the replay.
                this.call.adhocInvite(active, reInviteInfo, originatorId, list.version, uids, null, null, isEmergency);
                this.call.doPendingUpdates();
            }
            break;

        case 1:
            // cache all our groups for later reference
            GroupList groupList = (GroupList)list;
            this.call.groups = groupList;

            // Only a group call with a positive group id looks up its group; when the group list
            // has no entry for that id, the call is left unchanged.
            if (this.call.callData != null && this.call.callData.groupCall && waitList > 0) {
                GroupList.Entry group = groupList.getEntryByGid(waitList);
                if (group != null) {
                    this.call.callData.groupName = group.name;
                    if (null != this.call.callData.histEntry) {
                        this.call.callData.histEntry.groupName = group.name;
                    }
                    // Conversion happens once, because largeGroup stays true afterwards. If the
                    // call has no participants or no history entry yet, a private call is started
                    // using the group id and name.
                    if (group.largeGroup && !this.call.callData.largeGroup) {
                        DebugLog.debug2(8, "CI[", instance, "]: convert to large group call");
                        this.call.callData.largeGroup = true;
                        if (this.call.callData.participants == null
                                || this.call.callData.histEntry == null) {
                            this.call.startPrivateCall(waitList, group.name);
                        }

                        //  Dispatch any pending actions now.
                        //  For mobile originations, do not dispatch the pending
                        //  actions until the server has answered.
                        if (!this.call.callData.mobileOriginated || this.call.callEstablished) {
                            this.call.doPendingUpdates();
                        }
                    }
                }
            }
            break;

        default:
            // Member lists are ignored when no positive group id is active; a list for a different
            // group id falls through without effect.
            if (waitList <= 0) {
                break;
            }
            GroupMemberList groupMemberList = (GroupMemberList)list;
            if (groupMemberList.id == waitList) {
                CallController callProcessor = this.call.callProcessor;
                // A controller that is stopped or tearing down (BYE, CANCEL) drops the list before
                // it is stored.
                CallState2 procState = callProcessor.currentState.getState();
                switch (procState) {
                
                case STOPPED:
                case BYE:
                case CANCEL:
                    DebugLog.debug3(32,
                              "CI[", instance,
                              "]: CallProc state invalid for listData, drop it. state=",
                              procState);
                    return;
                
                default:
                    break;
               
                }
                GroupMemberList memberList = this.call.groupMembers;
                // A list with the same id and version as the stored one is dropped only if
                // participants were already built from it; otherwise it is processed again.
                if (memberList != null && memberList.id == waitList &&
                        memberList.version == version) {
                    DebugLog.debug7(2, "CI[", instance,
                            "]: ListData. Got same list ", waitList, " and version ", version, ". Drop this one? ",
                            (this.call.callData.participants != null));
                    if (this.call.callData.participants != null) {
                        // we have already passed that list so return.
                        return;
                    }
                }
                // The list is stored before the type check, so a type 2 list updates groupMembers
                // but builds no participants and no history entry.
                this.call.groupMembers = groupMemberList;
                if (list.type == 2) {
                    return;
                }

                this.call.callData.groupName = list.name;
                this.call.callData.myIndex = -1;

                int count = groupMemberList.getEntryCount();
                boolean reInvite = false;

                if (this.call.callData.startedByMe &&
                        this.call.callData.originatorId > 0 &&
                        this.call.callData.originatorId == this.call.myUserId)
                {
                    DebugLog.debug2(8, "CI[", instance,
                                 "]: This is a re-invite for a call I started.");
                    reInvite = true;
                }
                // Every processed member list replaces the history entry with a new one; the
                // timestamp is in whole seconds since the epoch.
                this.call.callData.histEntry = new CallHistEntry();
                this.call.callData.histEntry.callid = callProcessor.callId;
                this.call.callData.histEntry.timestamp = System.currentTimeMillis()/1000;
                this.call.callData.histEntry.callType = 1;
                this.call.callData.histEntry.mobileOriginated =
                        reInvite || this.call.callData.mobileOriginated;
                this.call.callData.histEntry.missed = false;
                this.call.callData.histEntry.groupId = waitList;
                this.call.callData.histEntry.groupName = this.call.callData.groupName;

                // The array is sized by getEntryCount while the iterator fills slot i in order, so
                // the count and the iteration must agree.
                Participant[] temp = new Participant[count];
                GroupMemberList.GroupMemberListIterator it = this.call.groupMembers.iterator();
                int i = 0;
                while (it.hasNext()) {
                    GroupMemberList.Entry me = it.next();
                        DebugLog.debug7(32, "CI[", instance,
                                "]: adding ", i, ": ", me.username, ", id=", me.userId);
                    temp[i] = new Participant();
                    temp[i].index = i;
                    temp[i].name = me.username;
                    temp[i].userId = me.userId;
                    temp[i].firstName = me.firstName;
                    temp[i].lastName = me.lastName;
                    boolean emergencySet = false;

                    // Only positive ids can match, so a member whose id is 0 or less is never
                    // taken to be me.
                    if (me.userId > 0 && me.userId == this.call.myUserId) {
                        // it's me
                        if (this.call.callData.emergency) {
                            DebugLog.debug2(8, "CI[", instance,
                                         "]: Setting myself in emergency state");
                            temp[i].isEmergency = true;
                            emergencySet = true;
                        }
                        // this is me!
                        this.call.callData.myIndex = i;
                        this.call.callData.listenOnly = me.listenOnly;
                    }
                    // Ordinary members get state 1; the originator gets state 2 further down.
                    temp[i].state = 1;
                    temp[i].listenOnly = me.listenOnly;

                    // The emergency flag is carried over, matched by user id, from the previous
                    // participant array; a member who is not in that array starts out not in
                    // emergency.
                    if (!emergencySet) {
                        // keep the emergency state the participant had in the previous list
                        int participantId = me.userId;

                        boolean participantInEmergency = false;
                        if (this.call.callData != null) {
                            Participant[] oldParticipants = this.call.callData.participants;
                            if (null != oldParticipants) {
                                for (Participant oldParticipant : oldParticipants) {
                                    if (oldParticipant.userId > 0 && oldParticipant.userId == participantId) {
                                        participantInEmergency = oldParticipant.isEmergency;
                                        break;
                                    }
                                }
                            }
                        }
                        temp[i].isEmergency = participantInEmergency;
                    }

                    // Label the call originator.
                    int callOriginator = this.call.callData.originatorId;
                    // The originator entry gets state 2 and becomes the history entry's
                    // originator, and is also added as a call history participant.
                    if (callOriginator > 0 && temp[i].userId == callOriginator) {
                        DebugLog.debug3(32, "CI[", instance,
                                      "]: setting originator to be ", temp[i].name);
                        temp[i].state = 2;

                        this.call.callData.histEntry.originator =
                                new CallHistEntry.Participant(temp[i].userId, temp[i].name, temp[i].firstName, temp[i].lastName);
                        this.call.addCallHistParticipant(temp[i]);
                    }
                    i++;
                } // while group members

                // I am not in the member list: append myself.
                if (this.call.callData.myIndex == -1) {
                    DebugLog.debug2(8, "CI[", instance,
                                 "]: Add myself to group list");
                    Participant[] newList = new Participant[count + 1];
                    for (i = 0; i < count; i++) {
                        newList[i] = temp[i];
                    }
                    // the last one is me
                    newList[i] = new Participant();
                    newList[i].index = i;
                    newList[i].name = this.call.myName;
                    newList[i].userId = this.call.myUserId;
                    newList[i].firstName = this.call.myFirstName;
                    newList[i].lastName = this.call.myLastName;
                    newList[i].state = 2;

                    if (this.call.callData.emergency) {
                        DebugLog.debug2(8, "CI[", instance,
                                     "]: Setting myself in emergency state");
                        newList[i].isEmergency = true;
                    }
                    this.call.callData.myIndex = i;

                    temp = newList;
                }

                // For MT setup, swap the first two entries when the first one is not the originator.
                if (this.call.callData.mtSetup && temp.length > 1
                        && temp[0].userId != this.call.callData.originatorId) {
                    DebugLog.debug2(8, "CI[", instance,
                                 "]: Swap list order for MT SCOCLAPG");
                    // Example: with [A, B] and originator B, the list becomes [B, A] with indices
                    // 0 and 1; if A is me, myIndex becomes 1.
                    Participant myTemp = temp[0];
                    temp[1].index = 0;
                    temp[0] = temp[1];

                    temp[1] = myTemp;
                    myTemp.index = 1;
                    // Only the first two slots move, so myIndex changes only when I am in one of
                    // them.
                    if (myTemp.userId == this.call.myUserId) {
                        // now I am in '1'
                        this.call.callData.myIndex = 1;
                    } else if (temp[0].userId == this.call.myUserId) {
                        this.call.callData.myIndex = 0;
                        // now I am in '0'
                    }
                }
                // The old array is replaced only now, after the emergency flags have been read
                // from it.
                this.call.callData.participants = temp;

                // Dispatch pending actions
                // For mobile originations, do not dispatch the pending
                // actions until the server has answered.
                if(!this.call.callData.mobileOriginated || this.call.callEstablished) {
                    this.call.doPendingUpdates();
                } else {
                    DebugLog.debug2(2, "CI[", instance,
                          "]: waiting for server, don't call doPendingUpdates");
                }

            }

            break;

        } // switch list type

    } // onListUpdated()

    /** {@inheritDoc}*/
    @Override
    public void onListOpFailed(int status, int type, int listId)
    {
        // Only failures of type 3 lists for the call's current positive group id are handled;
        // every other failure is ignored.
        if (3 == type) {
            if (this.call.callData != null) {
                final int groupID = this.call.callData.groupId;
                if (listId > 0 && listId == groupID) {
                    final GroupList.Entry group = this.call.groups != null ?
                            this.call.groups.getEntryByGid(listId) : null;
                    final int instance = this.call.instanceId;
                    // Status 4 falls back to a private call for the group, named from the cached
                    // group list or "Unknown".
                    if (4 == status) {
                        DebugLog.debug3(2,
                                  "CI[", instance, "]: LCO: Failed to fetch call list, large group, gid=",
                                  listId);

                        this.call.startPrivateCall(listId, group != null ? group.name : "Unknown");

                        // For mobile originations, do not dispatch the pending
                        // actions until the server has answered.
                        if(!this.call.callData.mobileOriginated || this.call.callEstablished) {
                            this.call.doPendingUpdates();
                        } else {
                            DebugLog.debug2(2, "CI[", instance,
                              "]: waiting for server, don't call doPendingUpdates");
                        }

                    }
                    else if (status == 0
                            || status == 1
                            || status == 3)
                    {
                        // Statuses 0, 1 and 3 instead build a member list with only the id, name
                        // and dirtyState set; any other status is ignored.
                        DebugLog.debug5(2,
                                  "CI[", instance,
                                  "]: LCO: asyncStatusInd: Fail to fetch call list: ", listId,
                                  ", status=", status);
                        // Feed a placeholder member list of the group instead.
                        GroupMemberList fakeList = new GroupMemberList();
                        fakeList.id = listId;
                        fakeList.name = group != null ? group.name : "Unknown";
                        fakeList.dirtyState = 0;

                        // The placeholder is fed back through onListUpdated as if it had been
                        // fetched, and its id equals the call's group id, as checked above.
                        onListUpdated(fakeList);

                    }
                }
            }
        }
    }
}
