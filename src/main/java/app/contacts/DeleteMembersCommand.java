/*
 * Queued task that asks the list-management webservice to remove members from a group. process()
 * fails with code 33 when the checker is not ready or the passed group has type 6, and with code
 * 19 when updateConnected(false) fails. It then gathers the members' user ids and sends them with
 * the group id in a deleteMembersFromGroup request, enqueuing the WebserviceTask on the checker's
 * repository.
 */
package app.contacts;

import app.queue.Task;
import app.transaction.Transaction;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.GroupMembersRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoicePrivacy;

public final class DeleteMembersCommand extends Task {

    public final ContactListChecker listManager;

    public final GroupList.Entry group;

    public final GroupMemberList.Entry[] members;

    public DeleteMembersCommand(ContactListChecker listManager, GroupList.Entry groupListEntry, GroupMemberList.Entry[] entryArr) {
        this.listManager = listManager;
        this.group = groupListEntry;
        this.members = entryArr;
    }

    @Override
    public final void process() {
        DebugLog.debug0(8, "LMv2: deleteMembersFromGroup");
        ContactListChecker webserviceRequest = this.listManager;
        boolean ready = webserviceRequest.ready;
        GroupList.Entry groupListEntry = this.group;
        // Only the passed entry's type is checked here; the session's group list is not consulted,
        // as it is when adding members.
        if (!ready || groupListEntry.groupType == 6) {
            webserviceRequest.state.onFailure(33, "deleteMembersFromGroup");
            return;
        }
        NetworkPlatform networkPlatform = (NetworkPlatform) webserviceRequest.contacts;
        if (!networkPlatform.updateConnected(false)) {
            webserviceRequest.state.onFailure(19, null);
            return;
        }
        int[] userIds = new int[this.members.length];
        int i = 0;
        // The loop fills userIds one entry at a time and builds and enqueues the request once the
        // index reaches the array length. An empty member array therefore still sends a request
        // with no ids, and no count limit applies.
        while (true) {
            GroupMemberList.Entry[] entryArr = this.members;
            if (i >= entryArr.length) {
                WebserviceRequest webserviceRequest2 = new WebserviceRequest(new GroupMembersRequest("deleteMembersFromGroup", groupListEntry.id, userIds), Helpers.toHexString(((VoicePrivacy) webserviceRequest.storage).nativeVoicePrivacy.getTransactionNonce()));
                String packedRequest = webserviceRequest.jsonParser.packWebserviceRequest(webserviceRequest2);
                Transaction webserviceTask = new WebserviceTask(webserviceRequest, packedRequest);
                webserviceTask.type = 4096;
                webserviceRequest.repository.enqueue(webserviceTask);
                return;
            }
            userIds[i] = entryArr[i].userId;
            i++;
        }
    }
}
