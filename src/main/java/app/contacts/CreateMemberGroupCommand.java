/*
 * Queued task that asks the list-management webservice to create a named group with an initial
 * member list. process() needs the checker to be ready and allEntriesInactive to accept the
 * members (else code 33), needs updateConnected(false) to succeed (else code 19), and caps the
 * member count (else code 60). The member ids are then sent in a CreateGroupRequest inside a
 * WebserviceTask enqueued on the checker's repository.
 */
package app.contacts;

import app.queue.Task;
import app.transaction.Transaction;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.CreateGroupRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoicePrivacy;

public final class CreateMemberGroupCommand extends Task {

    public final ContactListChecker listManager;

    public final ContactList.Entry[] members;

    public final String groupName;

    public CreateMemberGroupCommand(ContactListChecker webserviceRequest, ContactList.Entry[] createEntries, String memberGroupName) {
        this.listManager = webserviceRequest;
        this.members = createEntries;
        this.groupName = memberGroupName;
    }

    @Override
    public final void process() {
        DebugLog.debug0(8, "LMv2: createMemberGroup");
        ContactListChecker webserviceRequest = this.listManager;
        boolean ready = webserviceRequest.ready;
        ContactList.Entry[] createEntries = this.members;
        if (!ready || !webserviceRequest.allEntriesInactive(createEntries)) {
            webserviceRequest.state.onFailure(33, "createMemberGroup");
            return;
        }
        NetworkPlatform networkPlatform = (NetworkPlatform) webserviceRequest.contacts;
        if (!networkPlatform.updateConnected(false)) {
            webserviceRequest.state.onFailure(19, null);
            return;
        }
        ContactList.Entry[] entryArr = this.members;
        // A null member array counts as zero members, so the group is requested with an empty id
        // list.
        int entryCount = entryArr != null ? entryArr.length : 0;
        // At most 254 members are accepted: 254 passes, while 255 fails with code 60 and the label
        // contacts count.
        if (entryCount >= 255) {
            webserviceRequest.state.onFailure(60, "contacts count");
            return;
        }
        int[] ids = new int[entryCount];
        for (int i = 0; i < entryCount; i++) {
            ids[i] = this.members[i].id;
        }
        // The first argument false separates this request from the personal group create, which
        // passes true and has a limit of 127 members.
        WebserviceRequest webserviceRequest2 = new WebserviceRequest(new CreateGroupRequest(false, this.groupName, ids), Helpers.toHexString(((VoicePrivacy) webserviceRequest.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedRequest = webserviceRequest.jsonParser.packWebserviceRequest(webserviceRequest2);
        Transaction webServiceTransaction = new WebserviceTask(webserviceRequest, packedRequest);
        webServiceTransaction.type = 4096;
        webserviceRequest.repository.enqueue(webServiceTransaction);
    }
}
