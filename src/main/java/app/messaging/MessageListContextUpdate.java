/*
 * List event that carries one message id. Equality and hashing rely only on that id, and toString
 * shortens the labels to MessListContextUpdate and messId.
 */
package app.messaging;

public final class MessageListContextUpdate extends MessageListEvent {
    public final long messageId;

    public MessageListContextUpdate(long messageId) {
        this.messageId = messageId;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof MessageListContextUpdate)) {
            return false;
        }
        MessageListContextUpdate other = (MessageListContextUpdate) Other;
        if (this.messageId != other.messageId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.messageId);
    }

    public String toString() {
        return "MessListContextUpdate(messId=" + this.messageId + ")";
    }
}
