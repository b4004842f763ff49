/*
 * Wraps a message delivery status as a message manager event, taking equality, hash and text from
 * that one status object. The constructor stores the status as given.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;
import com.milalia.eptt.core.common.MessageDeliveryStatus;

public final class DeliveryStatusEvent extends MessageManagerEvent {
    public final MessageDeliveryStatus status;

    public DeliveryStatusEvent(MessageDeliveryStatus status) {
        super("DeliveryStatus", null);
        this.status = status;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof DeliveryStatusEvent)) {
            return false;
        } else {
            DeliveryStatusEvent other = (DeliveryStatusEvent)object;
            return Checks.areEqual(this.status, other.status);
        }
    }

    @Override
    public final int hashCode() {
        // Calls status.hashCode() with no null guard, so hashing requires a non-null status.
        return this.status.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DeliveryStatus(status=");
        builder.append(this.status);
        builder.append(")");
        return builder.toString();
    }
}
