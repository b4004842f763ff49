/*
 * Signals that the floor was granted on a call, along with a participant list index. The
 * constructor takes the index first and the call second, while equals, hashCode and toString
 * handle the call first. Both fields take part in equality and hash.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;

public final class FloorGrantEvent extends CallEvent {
    public final EmergencyCall call;
    public final int participantListIndex;

    public FloorGrantEvent(int participantListIndex, EmergencyCall call) {
        super("FloorGrant", call, null);
        Checks.checkParameter("c", call);
        this.call = call;
        this.participantListIndex = participantListIndex;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FloorGrantEvent)) {
            return false;
        } else {
            FloorGrantEvent other = (FloorGrantEvent)object;
            if (!Checks.areEqual(this.call, other.call)) {
                return false;
            } else {
                return this.participantListIndex == other.participantListIndex;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself. For example, a call hashing to 10 with index 2
        // gives 10 * 31 + 2 = 312.
        return this.call.hashCode() * 31 + Integer.hashCode(this.participantListIndex);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FloorGrant(c=");
        builder.append(this.call);
        builder.append(", participantListIndex=");
        builder.append(this.participantListIndex);
        builder.append(")");
        return builder.toString();
    }
}
