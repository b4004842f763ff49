package app.callmanager;

import app.transaction.TransactionProcessor;

/**
 * The support manager ("SM"): uploads the debug log for an email support request to the
 * provisioning server's debugUpload.php, through the request manager's transaction processor.
 * Its fields keep the names its callers use.
 */
public final class SupportManager {
    /** The transaction processor the upload is queued on. */
    public final TransactionProcessor b;
    /** Told of a failed upload. */
    public CallEventHandler c;
    /** The upload URL; null until the configuration or provisioning gives one. */
    public String d;

    public SupportManager(TransactionProcessor requestManager) {
        this.b = requestManager;
        this.c = null;
        this.d = null;
    }

    public final void setUrl(String url) {
        this.d = url;
    }
}
