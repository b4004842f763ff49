/*
 * Queued task that requests contact information for a list of ids from the list-management
 * webservice, carrying a token with the request. process() copies the ids into an int array,
 * Base64-encodes the token and enqueues the packed request as a type 4098 WebserviceTask. No
 * readiness or connectivity check is made first, so it never reports a failure through the state
 * listener.
 */
package app.contacts;

import android.util.Base64;

import app.queue.Task;
import app.transaction.Transaction;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.GetContactInfoRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.VoicePrivacy;

import java.util.ArrayList;

public final class LookupContactsCommand extends Task {

    public final ContactListChecker listManager;

    public final ArrayList<Integer> contactIds;

    public final byte[] token;

    public LookupContactsCommand(ContactListChecker listManager, ArrayList<Integer> contactIdsList, byte[] token) {
        this.listManager = listManager;
        this.contactIds = contactIdsList;
        this.token = token;
    }

    @Override
    public final void process() {
        DebugLog.debug0(8, "LMv2: lookupContacts");
        // Each Integer is unboxed, so the list must not hold null elements.
        int[] contactIdsArray = new int[this.contactIds.size()];
        for (int i = 0; i < contactIdsArray.length; i++) {
            contactIdsArray[i] = this.contactIds.get(i).intValue();
        }
        ContactListChecker mcpttTransmissionManager = this.listManager;
        // Calling getClass() on a null settings field throws NullPointerException before anything
        // is sent.
        mcpttTransmissionManager.settings.getClass();
        byte[] tokenBytes = this.token;
        // Flags 10 combine Base64.URL_SAFE and Base64.NO_WRAP, giving a single-line, URL-safe
        // string.
        String encodedToken = Base64.encodeToString(tokenBytes, 10);
        // only the token length is logged, never its value
        DebugLog.debug3(8, "LMv2: token bytes=", Integer.valueOf(tokenBytes.length), ", token=", "***");
        WebserviceRequest webserviceRequest = new WebserviceRequest(new GetContactInfoRequest(contactIdsArray, encodedToken), Helpers.toHexString(((VoicePrivacy) mcpttTransmissionManager.storage).nativeVoicePrivacy.getTransactionNonce()));
        String packedWebserviceRequest = mcpttTransmissionManager.jsonParser.packWebserviceRequest(webserviceRequest);
        Transaction webserviceTask = new WebserviceTask(mcpttTransmissionManager, packedWebserviceRequest);
        webserviceTask.type = 4098;
        mcpttTransmissionManager.repository.enqueue(webserviceTask);
    }
}
