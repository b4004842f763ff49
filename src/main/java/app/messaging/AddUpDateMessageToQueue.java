/*
 * Export event that carries one MessageDetails to be placed in a queue. The constructor rejects a
 * null message through Checks. equals, hashCode and toString all defer to that message, so two
 * events holding equal messages count as the same event.
 */
package app.messaging;

import app.text.Checks;
import com.milalia.eptt.android.common.MessageDetails;

public final class AddUpDateMessageToQueue extends ExportEvent {
    public final MessageDetails message;

    public AddUpDateMessageToQueue(MessageDetails message) {
        super();
        Checks.checkParameterNotNull("message", message);
        this.message = message;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof AddUpDateMessageToQueue)) {
            return false;
        }
        AddUpDateMessageToQueue other = (AddUpDateMessageToQueue) Other;
        if (!Checks.areEqual(this.message, other.message)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return "AddUpDateMessageToQueue(message=" + this.message + ")";
    }
}
