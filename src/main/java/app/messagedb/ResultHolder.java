package app.messagedb;

public final class ResultHolder {

    /**
     * An outgoing message waiting for its server id: its context, the temporary mid (the time it
     * was queued) and whether it goes to a remote contact.
     */
    public long contextId;
    public long startTime;
    public boolean remoteContact;
}
