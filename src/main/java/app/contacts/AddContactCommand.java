/*
 * Queued task that asks the list-management webservice to add a single contact by id. Its
 * process() step first requires the shared ContactListChecker to be active and then requires
 * updateConnected(false) to succeed, reporting failure code 33 or 19 through the checker's state
 * listener otherwise. When both pass, it builds an addContacts request stamped with the
 * hex-encoded transaction nonce, packs it to a string with the checker's JSON parser, and enqueues
 * it as a WebserviceTask on the checker's repository.
 */
package app.contacts;

import app.queue.Task;
import app.transaction.Transaction;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.ListManagementResponse;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.ContactsRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoicePrivacy;

public final class AddContactCommand extends Task {

    public final ContactListChecker listManager;

    public final ListManagementResponse.LmEntry contactEntry;

    public AddContactCommand(ContactListChecker listManager, ListManagementResponse.LmEntry contactEntry) {
        this.listManager = listManager;
        this.contactEntry = contactEntry;
    }

    @Override
    public final void process() {
        DebugLog.debug1(32, "LMv2: addContact: ", this.contactEntry.name);
        ContactListChecker webserviceRequest = this.listManager;
        if (!webserviceRequest.active) {
            webserviceRequest.state.onFailure(33, "addContact");
            return;
        }
        if (!((NetworkPlatform) webserviceRequest.contacts).updateConnected(false)) {
            webserviceRequest.state.onFailure(19, null);
            return;
        }
        // The single id goes out as a one-element array, the same shape deleteContacts uses for
        // several ids.
        WebserviceRequest webserviceRequest2 = new WebserviceRequest(new ContactsRequest("addContacts", new int[]{this.contactEntry.id}), Helpers.toHexString(((VoicePrivacy) webserviceRequest.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedRequest = webserviceRequest.jsonParser.packWebserviceRequest(webserviceRequest2);
        Transaction webserviceTask = new WebserviceTask(webserviceRequest, packedRequest);
        webserviceTask.type = 4096;
        webserviceRequest.repository.enqueue(webserviceTask);
    }
}
