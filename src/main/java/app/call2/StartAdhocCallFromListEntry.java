/*
 * Queued task that starts a private ad hoc call from a contact or group-member list entry. A null
 * entry or any other entry type gives event 15. Connection state 2, a failed connection check or
 * local uid 65535 give event 19. A pending invite or an existing call to the user gives 61 or 62.
 * Otherwise it takes names and the message flag from the latest contact list entry when one
 * exists, creates the ad hoc session and starts the call.
 */
package app.call2;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;

import app.queue.Task;

public final class StartAdhocCallFromListEntry extends Task {

    public final List.Entry listEntry;
    public final int type;
    public final CallManager owner;

    public StartAdhocCallFromListEntry(CallManager owner, List.Entry listEntry, int type) {
        super();
        this.owner = owner;
        this.listEntry = listEntry;
        this.type = type;
    }

    @Override
    public final void process() {

        List.Entry entry;
        CallInstance ctx;

        int errorViewType;

        // The null check comes first so that the log below can read listEntry.id.
        if (listEntry == null) {

            DebugLog.debug1(2, "CMI: cannot initiate adhoc call to null List.Entry, type=", type);
            owner.serviceCallback.deliverEvent(-1, 15, "Null List.Entry");

        } else {
            DebugLog.debug3(8, "CMI: startAdhocCall type=", type, ", userId=", listEntry.id);
            // updateConnected(false) runs only when connectionState is not 2. Both failures fall
            // to the outer else with the same event 19 as the uid 65535 case.
            if (!(owner.connectionState == 2) && owner.connectionManager.updateConnected(false)) {
                if (owner.packetSender.localUid == 65535) {

                    DebugLog.debug0(2, "CMI: Cannot do invite when network offline or unregistered");
                    owner.serviceCallback.deliverEvent(-1, 19, null);
                } else {

                    boolean isPotentialContact = listEntry instanceof ContactList.Entry;

                    // Only ContactList.Entry and GroupMemberList.Entry are accepted.
                    if (!isPotentialContact && !(listEntry instanceof GroupMemberList.Entry)) {

                        DebugLog.debug1(2, "CMI: cannot initiate adhoc call to List.Entry type ", listEntry.getClass().toString());
                        owner.serviceCallback.deliverEvent(-1, 15, "Bad List.Entry");
                    } else {

                        CallSession potentialInvitedUser = owner.getPendingInvite();
                        // Contacts are looked up by id and group members by their userId field,
                        // which can differ from the entry id.
                        ctx = owner.findCallByUserId(isPotentialContact ? listEntry.id : ((GroupMemberList.Entry) listEntry).userId);
                        if (potentialInvitedUser == null && ctx == null) {


                            int desiredType = type;
                            // Starts as the entry id and is replaced by userId for group members
                            // below.
                            int method = listEntry.id;

                            List.Entry listEntryLive;
                            listEntryLive = listEntry;
                            String firstName;
                            String lastName;

                            boolean rxFlag = true;


                            // Prefer the current contact list entry for this user
                            if (isPotentialContact) {

                                // A contact list entry with the same uid replaces the passed entry
                                // for names, rxMessages and the display name.
                                if (owner.contacts != null && (entry = owner.contacts.getEntryByUid(method)) != null) {
                                    listEntryLive = entry;
                                }

                                firstName = ((ContactList.Entry) listEntryLive).firstName;
                                lastName = ((ContactList.Entry) listEntryLive).lastName;
                                rxFlag = ((ContactList.Entry) listEntryLive).rxMessages;

                            } else  {

                                // Group members use userId as the call target and keep rxFlag
                                // true.
                                method = ((GroupMemberList.Entry) listEntryLive).userId;
                                firstName = ((GroupMemberList.Entry) listEntryLive).firstName;
                                lastName = ((GroupMemberList.Entry) listEntryLive).lastName;
                            }


                            // The name comes from the chosen entry, so a replacement contact
                            // entry's name is used.
                            String name = listEntryLive.getFullyQualifiedName();
                            if (name == null) {
                                name = "(null)";
                            }

                            // **** CREATE ADHOC MEMBER ALIAS ****
                            CallSession outboundinvite = owner.createAdhocCall(desiredType, method, name, firstName, lastName, rxFlag);

                            // Sets rxMessages on the session again from the contact entry, the
                            // same value already passed as rxFlag.
                            if (listEntryLive instanceof ContactList.Entry) {
                                outboundinvite.rxMessages = ((ContactList.Entry)listEntryLive).rxMessages;
                            }

                            owner.startPrivateCall(outboundinvite, method);

                        } else {

                            DebugLog.debug0(8, "CMI: Already have an outstanding adhoc invite or call");
                            // Can't have more than one adhoc call per user
                            errorViewType = (ctx != null) ? 62 : 61;
                            owner.serviceCallback.deliverEvent((ctx != null) ? ctx.instanceId : -1, errorViewType, "uid=" + listEntry.id);
                        }
                    }
                }
            } else {

                DebugLog.debug0(2, "CMI: Cannot do invite when network offline or unregistered");
                owner.serviceCallback.deliverEvent(-1, 19, null);
            }
        }
    }
}
