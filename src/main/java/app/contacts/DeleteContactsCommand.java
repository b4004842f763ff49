/*
 * Queued task that asks the list-management webservice to delete a set of contacts. process()
 * stops with code 33 when the checker is not active and with code 19 when updateConnected(false)
 * fails. Otherwise it collects the entries' ids into a deleteContacts request, stamps it with the
 * hex-encoded transaction nonce and enqueues it as a WebserviceTask on the checker's repository.
 */
package app.contacts;

import app.queue.Task;
import app.transaction.Transaction;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.ContactsRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoicePrivacy;

public final class DeleteContactsCommand extends Task {

    public final ContactListChecker listManager;

    public final ContactList.Entry[] entries;

    public DeleteContactsCommand(ContactListChecker contacts, ContactList.Entry[] deleteEntries) {
        this.listManager = contacts;
        this.entries = deleteEntries;
    }

    @Override
    public final void process() {
        DebugLog.debug0(8, "LMv2: deleteContacts");
        ContactListChecker webserviceRequest = this.listManager;
        if (!webserviceRequest.active) {
            webserviceRequest.state.onFailure(33, "deleteContacts");
            return;
        }
        if (!((NetworkPlatform) webserviceRequest.contacts).updateConnected(false)) {
            webserviceRequest.state.onFailure(19, null);
            return;
        }
        // The entries array must be non-null; there is no count limit here, and an empty array
        // sends an empty id list.
        int[] ids = new int[this.entries.length];
        for (int i = 0; i < this.entries.length; i++) {
            ids[i] = this.entries[i].id;
        }
        WebserviceRequest webserviceRequest2 = new WebserviceRequest(new ContactsRequest("deleteContacts", ids), Helpers.toHexString(((VoicePrivacy) webserviceRequest.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedRequest = webserviceRequest.jsonParser.packWebserviceRequest(webserviceRequest2);
        Transaction webserviceTask = new WebserviceTask(webserviceRequest, packedRequest);
        webserviceTask.type = 4096;
        webserviceRequest.repository.enqueue(webserviceTask);
    }
}
