/*
 * List event with a single flag, hasMore. Two events are equal exactly when their flags match, so
 * only two distinct values exist, and hashCode is Boolean.hashCode of the flag.
 */
package app.messaging;

public final class MessageListUpdate extends MessageListEvent {
    public final boolean hasMore;

    public MessageListUpdate(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof MessageListUpdate)) {
            return false;
        }
        MessageListUpdate other = (MessageListUpdate) Other;
        if (this.hasMore != other.hasMore) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Boolean.hashCode(this.hasMore);
    }

    public String toString() {
        return "MessListUpdate(hasMore=" + this.hasMore + ")";
    }
}
