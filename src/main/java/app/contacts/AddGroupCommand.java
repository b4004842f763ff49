/*
 * Queued task that asks the list-management webservice to add a group by id. process() stops with
 * failure code 33 when the shared ContactListChecker is not ready and with code 19 when
 * updateConnected(false) fails. Otherwise it packs an addGroup request, stamped with the
 * hex-encoded transaction nonce, into a WebserviceTask and enqueues it on the checker's
 * repository.
 */
package app.contacts;

import app.queue.Task;
import app.transaction.Transaction;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.ListManagementResponse;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.GroupRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoicePrivacy;

public final class AddGroupCommand extends Task {

    public final ContactListChecker listManager;

    public final ListManagementResponse.LmEntry groupEntry;

    public AddGroupCommand(ContactListChecker listManager, ListManagementResponse.LmEntry groupEntry) {
        this.listManager = listManager;
        this.groupEntry = groupEntry;
    }

    @Override
    public final void process() {
        DebugLog.debug0(8, "LMv2: addGroup");
        ContactListChecker webserviceRequest = this.listManager;
        // Group operations gate on ready, whereas the contact-only add and delete commands gate on
        // active.
        if (!webserviceRequest.ready) {
            webserviceRequest.state.onFailure(33, "addGroup");
            return;
        }
        if (!((NetworkPlatform) webserviceRequest.contacts).updateConnected(false)) {
            webserviceRequest.state.onFailure(19, null);
            return;
        }
        WebserviceRequest webserviceRequest2 = new WebserviceRequest(new GroupRequest("addGroup", this.groupEntry.id), Helpers.toHexString(((VoicePrivacy) webserviceRequest.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedRequest = webserviceRequest.jsonParser.packWebserviceRequest(webserviceRequest2);
        Transaction webserviceTask = new WebserviceTask(webserviceRequest, packedRequest);
        // 4096 is the type shared by the add, delete, hide, remove and favorite commands; the
        // search, lookup and DND tasks use 4097, 4098 and 4099.
        webserviceTask.type = 4096;
        webserviceRequest.repository.enqueue(webserviceTask);
    }
}
