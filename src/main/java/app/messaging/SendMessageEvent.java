/*
 * Message event whose sendingMessage field is public and mutable. No constructor sets it, so it
 * starts null until a caller assigns it. Equality and hashing follow the field's current value, so
 * reassigning it changes the event's hash.
 */
package app.messaging;

import app.text.Checks;

public final class SendMessageEvent extends MessageEvent {
    public SendingMessage sendingMessage;

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof SendMessageEvent)) {
            return false;
        }
        SendMessageEvent other = (SendMessageEvent) Other;
        if (!Checks.areEqual(this.sendingMessage, other.sendingMessage)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.sendingMessage.hashCode();
    }

    public String toString() {
        return "SendMessage(sendingMess=" + this.sendingMessage + ")";
    }
}
