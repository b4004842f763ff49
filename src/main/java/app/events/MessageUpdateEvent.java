/*
 * Wraps updated message details as a message manager event. The constructor checks the message
 * under the label "message". equals, hashCode and toString all defer to that single object, so
 * updates carrying equal details are equal events.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;

public final class MessageUpdateEvent extends MessageManagerEvent {
    public final MessageDetails message;

    public MessageUpdateEvent(MessageDetails message) {
        super("MessageUpdate", null);
        // Validated before the field is set, so the hashCode below cannot hit null.
        Checks.checkParameter("message", message);
        this.message = message;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof MessageUpdateEvent)) {
            return false;
        } else {
            MessageUpdateEvent other = (MessageUpdateEvent)object;
            return Checks.areEqual(this.message, other.message);
        }
    }

    @Override
    public final int hashCode() {
        // Reuses the message's own hash unchanged, so two events hash alike whenever their message
        // details do.
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MessageUpdate(message=");
        builder.append(this.message);
        builder.append(")");
        return builder.toString();
    }
}
