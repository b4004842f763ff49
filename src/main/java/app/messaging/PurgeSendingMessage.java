/*
 * Message event that identifies a sending message by its id. Equality and hashing use only
 * messageId, so two purge requests for the same id compare equal and collapse to one entry in a
 * set.
 */
package app.messaging;

public final class PurgeSendingMessage extends MessageEvent {
    public final long messageId;

    public PurgeSendingMessage(long messageId) {
        this.messageId = messageId;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof PurgeSendingMessage)) {
            return false;
        }
        PurgeSendingMessage other = (PurgeSendingMessage) Other;
        if (this.messageId != other.messageId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.messageId);
    }

    public String toString() {
        return "PurgeSendingMessage(messId=" + this.messageId + ")";
    }
}
