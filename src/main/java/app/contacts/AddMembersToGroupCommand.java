/*
 * Queued task that asks the list-management webservice to add contacts to an existing group.
 * process() runs its checks in order: readiness and group type, whether allEntriesInactive accepts
 * the member array, connectivity, and a member-count limit. It reports failure 33, 19 or 60
 * through the checker's state listener and stops at the first check that fails. It then sends the
 * group id with the members' ids as an addMembersToGroup request in a WebserviceTask on the
 * checker's repository.
 */
package app.contacts;

import app.queue.Task;
import app.transaction.Transaction;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.GroupMembersRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoicePrivacy;

public final class AddMembersToGroupCommand extends Task {

    public final ContactListChecker listManager;

    public final GroupList.Entry group;

    public final ContactList.Entry[] members;

    public AddMembersToGroupCommand(ContactListChecker listManager, GroupList.Entry groupListEntry, ContactList.Entry[] createEntries) {
        this.listManager = listManager;
        this.group = groupListEntry;
        this.members = createEntries;
    }

    @Override
    public final void process() {
        DebugLog.debug0(8, "LMv2: addMembersToGroup");
        ContactListChecker webserviceRequest = this.listManager;
        GroupList groupList = webserviceRequest.session.manager.groupList;
        // The group is also looked up by id in the session's group list, so a stored type can
        // block or limit the request; with no group list, only the passed entry's type counts.
        GroupList.Entry knownEntry = groupList != null ? groupList.getEntryByGid(this.group.id) : null;
        // Group type 6 on either the passed or the stored entry refuses the request with code 33.
        boolean canAddMembers = (!webserviceRequest.ready || this.group.groupType == 6 || (knownEntry != null && knownEntry.groupType == 6)) ? false : true;
        if (!canAddMembers || !webserviceRequest.allEntriesInactive(this.members)) {
            webserviceRequest.state.onFailure(33, "addMembersToGroup");
            return;
        }
        NetworkPlatform networkPlatform = (NetworkPlatform) webserviceRequest.contacts;
        if (!networkPlatform.updateConnected(false)) {
            webserviceRequest.state.onFailure(19, null);
            return;
        }
        boolean groupMembersMoreThan128 = knownEntry != null && knownEntry.groupType == 0;
        // Only a stored entry of type 0 lowers the limit: with it, 127 members pass and 128 fail;
        // otherwise up to 254 pass and 255 fail, since the check uses >=.
        int maxGroupMembers = groupMembersMoreThan128 ? 128 : 255;
        if (this.members.length >= maxGroupMembers) {
            webserviceRequest.state.onFailure(60, "contacts count");
            return;
        }
        int[] userIds = new int[this.members.length];
        for (int i = 0; i < this.members.length; i++) {
            userIds[i] = this.members[i].id;
        }
        WebserviceRequest webserviceRequest2 = new WebserviceRequest(new GroupMembersRequest("addMembersToGroup", this.group.id, userIds), Helpers.toHexString(((VoicePrivacy) webserviceRequest.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedRequest = webserviceRequest.jsonParser.packWebserviceRequest(webserviceRequest2);
        Transaction webServiceTransaction = new WebserviceTask(webserviceRequest, packedRequest);
        webServiceTransaction.type = 4096;
        webserviceRequest.repository.enqueue(webServiceTransaction);
    }
}
