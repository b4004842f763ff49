/*
 * Signals that a floor request on a call was denied, carrying only the call. The constructor
 * checks the call under the label "c", and equals, hashCode and toString all derive from it, so
 * two denials on equal calls cannot be told apart.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;

public final class FloorDenyEvent extends CallEvent {
    public final EmergencyCall call;

    public FloorDenyEvent(EmergencyCall call) {
        super("FloorDeny", call, null);
        Checks.checkParameter("c", call);
        this.call = call;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FloorDenyEvent)) {
            return false;
        } else {
            FloorDenyEvent other = (FloorDenyEvent)object;
            return Checks.areEqual(this.call, other.call);
        }
    }

    @Override
    public final int hashCode() {
        // The value is exactly call.hashCode(), so this event hashes the same as the other
        // call-only events for that call; equals still separates them by class.
        return this.call.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FloorDeny(c=");
        builder.append(this.call);
        builder.append(")");
        return builder.toString();
    }
}
