/*
 * Queued task that asks the list-management webservice to hide a group by its id. process() needs
 * the checker to be ready, else it reports code 33 labelled hideGroup. It also needs
 * updateConnected(false) to succeed, else it reports code 19 with a null label. It then packs a
 * hideGroup request with the hex-encoded transaction nonce and enqueues it as a WebserviceTask on
 * the checker's repository.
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

public final class HideGroupCommand extends Task {

    public final ContactListChecker listManager;

    public final GroupList.Entry group;

    public HideGroupCommand(ContactListChecker listManager, GroupList.Entry groupListEntry) {
        this.listManager = listManager;
        this.group = groupListEntry;
    }

    @Override
    public final void process() {
        DebugLog.debug0(8, "LMv2: hideGroup");
        ContactListChecker webserviceRequest = this.listManager;
        if (!webserviceRequest.ready) {
            webserviceRequest.state.onFailure(33, "hideGroup");
            return;
        }
        if (!((NetworkPlatform) webserviceRequest.contacts).updateConnected(false)) {
            webserviceRequest.state.onFailure(19, null);
            return;
        }
        // Only the group id is sent; the entry's other fields do not affect the request.
        WebserviceRequest webserviceRequest2 = new WebserviceRequest(new GroupRequest("hideGroup", this.group.id), Helpers.toHexString(((VoicePrivacy) webserviceRequest.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedRequest = webserviceRequest.jsonParser.packWebserviceRequest(webserviceRequest2);
        Transaction webServiceTransaction = new WebserviceTask(webserviceRequest, packedRequest);
        webServiceTransaction.type = 4096;
        webserviceRequest.repository.enqueue(webServiceTransaction);
    }
}
