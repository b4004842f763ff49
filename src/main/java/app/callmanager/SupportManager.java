package app.callmanager;

import app.transaction.TransactionProcessor;

/**
 * The support manager ("SM"): uploads the debug log for an email support request to the
 * provisioning server's debugUpload.php, through the request manager's transaction processor.
 */
public final class SupportManager {
    /** The transaction processor the upload is queued on. */
    public final TransactionProcessor requestManager;
    /** Told of a failed upload. */
    public CallEventHandler errorHandler;
    /** The upload URL; null until the configuration or provisioning gives one. */
    public String url;

    public SupportManager(TransactionProcessor requestManager) {
        this.requestManager = requestManager;
        this.errorHandler = null;
        this.url = null;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
