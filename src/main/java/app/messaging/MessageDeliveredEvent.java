/*
 * Message event that wraps a MessageDelivery, which the constructor requires to be non-null
 * through Checks. equals, hashCode and toString all defer to that delivery, so events holding
 * equal delivery counts compare equal.
 */
package app.messaging;

import app.text.Checks;

public final class MessageDeliveredEvent extends MessageEvent {
    public final MessageDelivery delivered;

    public MessageDeliveredEvent(MessageDelivery messDelivered) {
        super();
        Checks.checkParameterNotNull("messDelivered", messDelivered);
        this.delivered = messDelivered;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof MessageDeliveredEvent)) {
            return false;
        }
        MessageDeliveredEvent other = (MessageDeliveredEvent) Other;
        if (!Checks.areEqual(this.delivered, other.delivered)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.delivered.hashCode();
    }

    public String toString() {
        return "MessageDelivered(messDelivered=" + this.delivered + ")";
    }
}
