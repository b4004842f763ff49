/*
 * Queued task that asks the list-management webservice to delete a group by its id. process()
 * requires the checker to be ready, else it reports failure code 33 with the label deleteGroup. It
 * also requires updateConnected(false) to succeed, else it reports code 19 with no label. It then
 * packs a deleteGroup request stamped with the hex-encoded transaction nonce and enqueues it as a
 * type 4096 WebserviceTask on the checker's repository.
 */
package app.contacts;

import app.queue.Task;
import app.transaction.Transaction;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.GroupRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoicePrivacy;

public final class DeleteGroupCommand extends Task {

    public final ContactListChecker listManager;

    public final GroupList.Entry group;

    public DeleteGroupCommand(ContactListChecker listManager, GroupList.Entry groupListEntry) {
        this.listManager = listManager;
        this.group = groupListEntry;
    }

    @Override
    public final void process() {
        DebugLog.debug0(8, "LMv2: deleteGroup");
        ContactListChecker webserviceRequest = this.listManager;
        if (!webserviceRequest.ready) {
            webserviceRequest.state.onFailure(33, "deleteGroup");
            return;
        }
        if (!((NetworkPlatform) webserviceRequest.contacts).updateConnected(false)) {
            webserviceRequest.state.onFailure(19, null);
            return;
        }
        // Unlike member edits, no group type is checked here, so type 6 groups are sent as well.
        WebserviceRequest webserviceRequest2 = new WebserviceRequest(new GroupRequest("deleteGroup", this.group.id), Helpers.toHexString(((VoicePrivacy) webserviceRequest.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedRequest = webserviceRequest.jsonParser.packWebserviceRequest(webserviceRequest2);
        Transaction webserviceTask = new WebserviceTask(webserviceRequest, packedRequest);
        webserviceTask.type = 4096;
        webserviceRequest.repository.enqueue(webserviceTask);
    }
}
