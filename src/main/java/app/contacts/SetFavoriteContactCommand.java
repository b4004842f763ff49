/*
 * Queued task that marks one contact as favorite or not on the list-management webservice.
 * process() logs the id and state and stops with code 19 when updateConnected(false) fails.
 * Otherwise it enqueues a packed FavoriteRequest, stamped with the hex-encoded transaction nonce,
 * as a type 4096 WebserviceTask on the checker's repository.
 */
package app.contacts;

import app.queue.Task;
import app.transaction.Transaction;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.FavoriteRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoicePrivacy;

public final class SetFavoriteContactCommand extends Task {

    public final ContactListChecker listManager;

    public final int contactId;

    public final boolean isFavorite;

    public SetFavoriteContactCommand(ContactListChecker mcpttPttCall, int contactId, boolean isFavorite) {
        this.listManager = mcpttPttCall;
        this.contactId = contactId;
        this.isFavorite = isFavorite;
    }

    @Override
    public final void process() {
        int contactId = this.contactId;
        boolean isFavorite = this.isFavorite;
        DebugLog.debug3(8, "LMv2: setFavoriteContact: uid=", Integer.valueOf(contactId), " state=", Boolean.valueOf(isFavorite));
        ContactListChecker listManager = this.listManager;
        // There is no ready or active check, so the favorite flag is sent whenever the
        // connectivity check passes.
        if (!((NetworkPlatform) listManager.contacts).updateConnected(false)) {
            listManager.state.onFailure(19, null);
            return;
        }
        // The first argument false marks the id as a contact; the group variant passes true.
        WebserviceRequest webserviceRequest = new WebserviceRequest(new FavoriteRequest(false, contactId, isFavorite), Helpers.toHexString(((VoicePrivacy) listManager.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedRequest = listManager.jsonParser.packWebserviceRequest(webserviceRequest);
        Transaction webserviceTask = new WebserviceTask(listManager, packedRequest);
        webserviceTask.type = 4096;
        listManager.repository.enqueue(webserviceTask);
    }
}
