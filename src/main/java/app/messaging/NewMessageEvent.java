/*
 * Message event that carries a non-null list of new messages. equals and hashCode defer to the
 * list, so for a standard List they depend on the elements and their order.
 */
package app.messaging;

import app.text.Checks;
import java.util.ArrayList;
import java.util.List;

public final class NewMessageEvent extends MessageEvent {
    public final List newMessages;

    public NewMessageEvent(ArrayList newMessages) {
        super();
        Checks.checkParameterNotNull("newMessages", newMessages);
        // The list is stored as given, without copying it, so changes the caller makes to the list
        // later also change this event's equality and hash.
        this.newMessages = newMessages;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof NewMessageEvent)) {
            return false;
        }
        NewMessageEvent other = (NewMessageEvent) Other;
        if (!Checks.areEqual(this.newMessages, other.newMessages)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.newMessages.hashCode();
    }

    public String toString() {
        return "NewMessage(newMessages=" + this.newMessages + ")";
    }
}
