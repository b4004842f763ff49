/*
 * Queued task that runs a contact or group search on the list-management webservice with a text
 * filter. process() logs the query, then checks the flag that matches the search kind and the
 * connection. On success it enqueues a packed SearchRequest as a type 4097 WebserviceTask; a
 * failed flag check reports code 33 labelled search.
 */
package app.contacts;

import app.queue.Task;
import app.transaction.Transaction;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.SearchRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoicePrivacy;

public final class SearchCommand extends Task {

    public final ContactListChecker listManager;

    public final boolean isGroup;

    public final String filter;

    public SearchCommand(ContactListChecker request, boolean isGroup, String filter) {
        this.listManager = request;
        this.isGroup = isGroup;
        this.filter = filter;
    }

    @Override
    public final void process() {
        boolean isGroup = this.isGroup;
        String filter = this.filter;
        DebugLog.debug3(32, "LMv2: search: group=", Boolean.valueOf(isGroup), " value=", filter);
        ContactListChecker webserviceRequest = this.listManager;
        // Contact searches need active and group searches need ready; for example, isGroup true
        // with ready false skips the block and falls through to the code 33 failure.
        if ((!isGroup && webserviceRequest.active) || (isGroup && webserviceRequest.ready)) {
            if (!((NetworkPlatform) webserviceRequest.contacts).updateConnected(false)) {
                webserviceRequest.state.onFailure(19, null);
                return;
            }
            // The filter string is passed on as given, with no null or empty check.
            WebserviceRequest webserviceRequest2 = new WebserviceRequest(new SearchRequest(isGroup, filter), Helpers.toHexString(((VoicePrivacy) webserviceRequest.storage).nativeVoicePrivacy.getTransactionNonce()));
            String packedRequest = webserviceRequest.jsonParser.packWebserviceRequest(webserviceRequest2);
            Transaction webserviceTask = new WebserviceTask(webserviceRequest, packedRequest);
            webserviceTask.type = 4097;
            webserviceRequest.repository.enqueue(webserviceTask);
            return;
        }
        webserviceRequest.state.onFailure(33, "search");
    }
}
