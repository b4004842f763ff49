/*
 * Queued task that marks one group as favorite or not on the list-management webservice. After
 * logging the group id and state, process() requires updateConnected(false) to succeed, reporting
 * code 19 otherwise. It then packs a FavoriteRequest with the hex-encoded transaction nonce and
 * enqueues it as a WebserviceTask on the checker's repository.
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

public final class SetFavoriteGroupCommand extends Task {

    public final ContactListChecker listManager;

    public final int groupId;

    public final boolean isFavorite;

    public SetFavoriteGroupCommand(ContactListChecker mcpttPttCall, int groupId, boolean isFavorite) {
        this.listManager = mcpttPttCall;
        this.groupId = groupId;
        this.isFavorite = isFavorite;
    }

    @Override
    public final void process() {
        int groupId = this.groupId;
        boolean isFavorite = this.isFavorite;
        DebugLog.debug3(8, "LMv2: setFavoriteGroup: gid=", Integer.valueOf(groupId), " state=", Boolean.valueOf(isFavorite));
        ContactListChecker listManager = this.listManager;
        // Only the connection is checked; group type and the checker's ready flag are not
        // consulted.
        if (!((NetworkPlatform) listManager.contacts).updateConnected(false)) {
            listManager.state.onFailure(19, null);
            return;
        }
        // The first argument true marks the id as a group, where the contact variant passes false.
        WebserviceRequest webserviceRequest = new WebserviceRequest(new FavoriteRequest(true, groupId, isFavorite), Helpers.toHexString(((VoicePrivacy) listManager.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedWebserviceRequest = listManager.jsonParser.packWebserviceRequest(webserviceRequest);
        Transaction webServiceTransaction = new WebserviceTask(listManager, packedWebserviceRequest);
        webServiceTransaction.type = 4096;
        listManager.repository.enqueue(webServiceTransaction);
    }
}
