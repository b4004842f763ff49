/*
 * Message event that wraps a MessageDetails update, which the constructor requires to be non-null
 * through Checks. equals, hashCode and toString all defer to that update, so events carrying equal
 * details are interchangeable.
 */
package app.messaging;

import app.text.Checks;
import com.milalia.eptt.android.common.MessageDetails;

public final class MessageUpdateEvent extends MessageEvent {
    public final MessageDetails update;

    public MessageUpdateEvent(MessageDetails messUpdate) {
        super();
        Checks.checkParameterNotNull("messUpdate", messUpdate);
        this.update = messUpdate;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof MessageUpdateEvent)) {
            return false;
        }
        MessageUpdateEvent other = (MessageUpdateEvent) Other;
        if (!Checks.areEqual(this.update, other.update)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.update.hashCode();
    }

    public String toString() {
        return "MessageUpdate(messUpdate=" + this.update + ")";
    }
}
