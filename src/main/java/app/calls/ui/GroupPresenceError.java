package app.calls.ui;

/**
 * The presence of the members of group {@code gid} could not be fetched.
 */
public final class GroupPresenceError extends UiState {
    public final int gid;

    public GroupPresenceError(int gid) {
        this.gid = gid;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof GroupPresenceError && this.gid == ((GroupPresenceError) obj).gid;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.gid);
    }

    @Override
    public String toString() {
        return "GroupPresenceError(gid=" + this.gid + ")";
    }
}
