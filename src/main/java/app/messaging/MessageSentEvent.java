/*
 * Message event that wraps a SendingMessage. equals compares the messages through Checks.areEqual
 * and hashCode uses the message's own hash. toString labels the event MessageSent.
 */
package app.messaging;

import app.text.Checks;

public final class MessageSentEvent extends MessageEvent {
    public final SendingMessage message;

    public MessageSentEvent(SendingMessage message) {
        this.message = message;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof MessageSentEvent)) {
            return false;
        }
        MessageSentEvent other = (MessageSentEvent) Other;
        if (!Checks.areEqual(this.message, other.message)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return "MessageSent(message=" + this.message + ")";
    }
}
