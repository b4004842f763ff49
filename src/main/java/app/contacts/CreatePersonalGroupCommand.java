/*
 * Queued task that asks the list-management webservice to create a named personal group with
 * initial members. process() fails with code 33 unless the checker is ready and allEntriesInactive
 * accepts the members. It fails with code 19 unless updateConnected(false) succeeds, and with code
 * 60 when there are too many members. Otherwise it sends the member ids in a CreateGroupRequest
 * flagged true inside a WebserviceTask on the checker's repository.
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

public final class CreatePersonalGroupCommand extends Task {

    public final ContactListChecker listManager;

    public final String groupName;

    public final ContactList.Entry[] members;

    public CreatePersonalGroupCommand(ContactListChecker contacts, ContactList.Entry[] createEntries, String personalGroupName) {
        this.listManager = contacts;
        this.members = createEntries;
        this.groupName = personalGroupName;
    }

    @Override
    public final void process() {
        DebugLog.debug0(8, "LMv2: createPersonalGroup");
        ContactListChecker webserviceRequest = this.listManager;
        if (!webserviceRequest.ready || !webserviceRequest.allEntriesInactive(this.members)) {
            webserviceRequest.state.onFailure(33, "createPersonalGroup");
            return;
        }
        NetworkPlatform networkPlatform = (NetworkPlatform) webserviceRequest.contacts;
        if (!networkPlatform.updateConnected(false)) {
            webserviceRequest.state.onFailure(19, null);
            return;
        }
        ContactList.Entry[] entryArr = this.members;
        // A null member array counts as zero members and produces an empty id list.
        int entryCount = entryArr != null ? entryArr.length : 0;
        // The limit is lower than for member groups: 127 members pass, while 128 fail with code
        // 60.
        if (entryCount >= 128) {
            webserviceRequest.state.onFailure(60, "contacts count");
            return;
        }
        // Ids are copied in the order of the member array.
        int[] ids = new int[entryCount];
        for (int i = 0; i < entryCount; i++) {
            ids[i] = this.members[i].id;
        }
        WebserviceRequest webserviceRequest2 = new WebserviceRequest(new CreateGroupRequest(true, this.groupName, ids), Helpers.toHexString(((VoicePrivacy) webserviceRequest.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedRequest = webserviceRequest.jsonParser.packWebserviceRequest(webserviceRequest2);
        Transaction webserviceTask = new WebserviceTask(webserviceRequest, packedRequest);
        webserviceTask.type = 4096;
        webserviceRequest.repository.enqueue(webserviceTask);
    }
}
