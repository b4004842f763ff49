/*
 * Queued task that turns do-not-disturb blocking on or off for one contact or group on the
 * list-management webservice. process() picks a block or unblock request for contacts or groups
 * from the DndState and logs an event line. It then stamps the request with the hex-encoded
 * transaction nonce and enqueues it as a type 4099 WebserviceTask that carries the supplied
 * callback. It makes no readiness or connectivity check before sending.
 */
package app.contacts;

import app.queue.Task;
import com.milalia.eptt.android.service.KeyCreationCallback;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.DndState;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.BlockContactsRequest;
import com.milalia.eptt.core.webservice.BlockGroupsRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.VoicePrivacy;

public final class SetEntryDndCommand extends Task {

    public final ContactListChecker listManager;

    public final DndState dndState;

    public final KeyCreationCallback dndCallback;

    public SetEntryDndCommand(ContactListChecker listManager, DndState dndState, KeyCreationCallback dndCallback) {
        this.listManager = listManager;
        this.dndState = dndState;
        this.dndCallback = dndCallback;
    }

    @Override
    public final void process() {
        // The single entry id is wrapped in a one-element array, the form both block request types
        // take.
        int[] ids = {this.dndState.entry.id};
        DebugLog.debug3(8, "LMv2: setEntryDnd, id=", Integer.valueOf(this.dndState.entry.id), ", state=", Boolean.valueOf(this.dndState.state));
        WebserviceRequest.Request contactRequest;
        // Only a ContactList.Entry is sent as a contact block; any other entry type is sent as a
        // group block with the same id.
        if (this.dndState.entry instanceof ContactList.Entry) {
            DebugLog.event("BLOCK_CONTACT UID=%d STATE=%s", Integer.valueOf(this.dndState.entry.id), this.dndState.state ? "ON" : "OFF");
            contactRequest = new BlockContactsRequest(this.dndState.state ? "blockContacts" : "unblockContacts", ids);
        } else {
            DebugLog.event("BLOCK_GROUP GID=%d STATE=%s", Integer.valueOf(this.dndState.entry.id), this.dndState.state ? "ON" : "OFF");
            contactRequest = new BlockGroupsRequest(this.dndState.state ? "blockGroups" : "unblockGroups", ids);
        }
        WebserviceRequest webserviceRequest = new WebserviceRequest(contactRequest, Helpers.toHexString(((VoicePrivacy) this.listManager.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedWebserviceRequest = this.listManager.jsonParser.packWebserviceRequest(webserviceRequest);
        WebserviceTask webServiceTransaction = new WebserviceTask(this.listManager, packedWebserviceRequest);
        webServiceTransaction.type = 4099;
        // The callback rides on the task's listener2 field; no other command in this package sets
        // it.
        webServiceTransaction.listener2 = this.dndCallback;
        this.listManager.repository.enqueue(webServiceTransaction);
    }
}
