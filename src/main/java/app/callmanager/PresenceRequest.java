package app.callmanager;

/**
 * A request to fill in the presence details of members of a group list
 */
public final class PresenceRequest {
    /** True if the group member list was missing or out of date when the presence arrived */
    public boolean retryNeeded;
}
