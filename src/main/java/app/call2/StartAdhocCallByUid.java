/*
 * Queued task that starts a private ad hoc call to a user id on the call manager. It rejects the
 * request with event 19 when connectionState is 2, the connection check fails or the local uid is
 * 65535. It also rejects with 61 or 62 when an invite is pending or a call to that user already
 * exists. Otherwise it builds an ad hoc session named from the contact list, or from the given
 * name, and starts it.
 */
package app.call2;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.platform.DebugLog;

import app.queue.Task;

public final class StartAdhocCallByUid extends Task {

    public final int userId;
    public final int type;
    public final String userName;
    public final CallManager owner;

    public StartAdhocCallByUid(CallManager owner, int userId, String userName) {
        super();
        this.owner = owner;
        // type is fixed at 0 for calls started by user id.
        this.type = 0;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public final void process() {

        int errorViewType;

        DebugLog.debug3(8, "CMI: startAdhocCall type=", type, ", userId=", userId);
        // Short-circuit order: updateConnected(false) runs only when connectionState is not 2, and
        // the uid check only after it succeeds.
        if (owner.connectionState == 2 || !owner.connectionManager.updateConnected(false) || owner.packetSender.localUid == 65535) {

            DebugLog.debug0(2, "CMI: Cannot do invite when network offline or unregistered");
            owner.serviceCallback.deliverEvent(-1, 19, null);

        } else {

            // check for existing prospective adhoc mode
            CallSession potentialInvitedUser = owner.getPendingInvite();
            // Any pending invite blocks the call, not only one for this user.
            CallInstance ctx = owner.findCallByUserId(userId);
            if (potentialInvitedUser == null && ctx == null) {

                int method = userId;

                String firstName = "";
                String lastName = "";
                String name;
                boolean rxFlag;


                // Prefer the contact list entry for this user
                ContactList.Entry entry;
                // A contact entry wins: its username and rxMessages are used, and the caller's
                // userName is ignored.
                if (owner.contacts != null && (entry = owner.contacts.getEntryByUid(method)) != null) {

                    name = entry.username;

                    rxFlag = entry.rxMessages;
                } else {

                    name = userName;
                    // Without a contact entry, rxFlag defaults to true.
                    rxFlag = true;
                }

                if (name == null) {
                    // A missing name becomes the text (null) rather than being passed on as null.
                    name = "(null)";
                }

                // **** CREATE ADHOC MEMBER ALIAS ****
                CallSession outboundinvite = owner.createAdhocCall(type, userId, name, firstName, lastName, rxFlag);
                owner.startPrivateCall(outboundinvite, method);

            } else {

                DebugLog.debug0(8, "CMI: Already have an outstanding adhoc invite or call");
                // Can't have more than one adhoc call per user
                errorViewType = (ctx != null) ? 62 : 61;
                owner.serviceCallback.deliverEvent((ctx != null) ? ctx.instanceId : -1, errorViewType, "uid=" + userId);
            }
        }
    }
}
