package app.contacts;

import app.transaction.WebServiceTransaction;
import com.milalia.eptt.android.service.KeyCreationCallback;

/**
 * The transaction used by every list-management command, sent to the manager's listmanager.php URL.
 */
public final class WebserviceTask extends WebServiceTransaction {

    /**
     * Set only by SetEntryDndCommand; it stays null for the others.
     */
    public KeyCreationCallback listener2 = null;

    public WebserviceTask(ContactListChecker listManager, String packedRequest) {
        super(listManager.url, packedRequest, listManager.task);
    }

    @Override
    public final boolean isV3() {
        return true;
    }
}
