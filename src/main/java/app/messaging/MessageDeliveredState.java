/*
 * List event that wraps a MessageDelivery and takes its equality and hash from it. Its toString
 * uses the same "MessageDelivered" label as MessageDeliveredEvent, so log output does not tell the
 * two apart by label.
 */
package app.messaging;

import app.text.Checks;

public final class MessageDeliveredState extends MessageListEvent {
    public final MessageDelivery delivery;

    public MessageDeliveredState(MessageDelivery messDelivered) {
        this.delivery = messDelivered;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof MessageDeliveredState)) {
            return false;
        }
        MessageDeliveredState other = (MessageDeliveredState) Other;
        if (!Checks.areEqual(this.delivery, other.delivery)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.delivery.hashCode();
    }

    public String toString() {
        return "MessageDelivered(messDelivered=" + this.delivery + ")";
    }
}
