/*
 * Queued task that asks the list-management webservice to remove a group by its id. process()
 * reports code 33 labelled removeGroup when the checker is not ready and code 19 when
 * updateConnected(false) fails. Otherwise it builds a removeGroup request, stamps it with the
 * hex-encoded transaction nonce, packs it with the checker's JSON parser and enqueues it as a
 * WebserviceTask on the checker's repository.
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

public final class RemoveGroupCommand extends Task {

    public final ContactListChecker listManager;

    public final GroupList.Entry group;

    public RemoveGroupCommand(ContactListChecker listManager, GroupList.Entry groupListEntry) {
        this.listManager = listManager;
        this.group = groupListEntry;
    }

    @Override
    public final void process() {
        DebugLog.debug0(8, "LMv2: removeGroup");
        ContactListChecker webserviceRequest = this.listManager;
        if (!webserviceRequest.ready) {
            webserviceRequest.state.onFailure(33, "removeGroup");
            return;
        }
        if (!((NetworkPlatform) webserviceRequest.contacts).updateConnected(false)) {
            webserviceRequest.state.onFailure(19, null);
            return;
        }
        // As with hide and delete, no group type check is made before sending.
        WebserviceRequest webserviceRequest2 = new WebserviceRequest(new GroupRequest("removeGroup", this.group.id), Helpers.toHexString(((VoicePrivacy) webserviceRequest.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedRequest = webserviceRequest.jsonParser.packWebserviceRequest(webserviceRequest2);
        Transaction webServiceTransaction = new WebserviceTask(webserviceRequest, packedRequest);
        webServiceTransaction.type = 4096;
        webserviceRequest.repository.enqueue(webServiceTransaction);
    }
}
