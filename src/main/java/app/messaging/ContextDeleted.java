/*
 * List event that reports one deleted context by its id. Equality and hashing use only contextId,
 * so two events for the same context compare equal and collapse to one entry in a set.
 */
package app.messaging;

public final class ContextDeleted extends MessageListEvent {
    public final long contextId;

    public ContextDeleted(long contextId) {
        this.contextId = contextId;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof ContextDeleted)) {
            return false;
        }
        ContextDeleted other = (ContextDeleted) Other;
        if (this.contextId != other.contextId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.contextId);
    }

    public String toString() {
        return "ContextDeleted(cxtId=" + this.contextId + ")";
    }
}
