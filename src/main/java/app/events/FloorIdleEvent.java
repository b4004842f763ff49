/*
 * Signals that the floor on a call became idle, carrying only the call, which the constructor
 * checks under the label "c". Equality, hash and text all come from that call alone.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;

public final class FloorIdleEvent extends CallEvent {
    public final EmergencyCall call;

    public FloorIdleEvent(EmergencyCall call) {
        super("FloorIdle", call, null);
        Checks.checkParameter("c", call);
        this.call = call;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FloorIdleEvent)) {
            return false;
        } else {
            FloorIdleEvent other = (FloorIdleEvent)object;
            return Checks.areEqual(this.call, other.call);
        }
    }

    @Override
    public final int hashCode() {
        // Gives the same value as the bare call hash, which a call deny or revoke event for the
        // same call also yields; equals keeps them apart by type.
        return this.call.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FloorIdle(c=");
        builder.append(this.call);
        builder.append(")");
        return builder.toString();
    }
}
