/*
 * CallEvent reporting escalation of an EmergencyCall. The call is passed to the CallEvent
 * constructor and kept in the call field. Equality and hash depend on the call alone, and toString
 * prints it as c.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;

public final class EmergencyEscalateEvent extends CallEvent {
    public final EmergencyCall call;

    public EmergencyEscalateEvent(EmergencyCall call) {
        super("EmergencyEscalate", call, null);
        Checks.requireParam("c", call);
        this.call = call;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof EmergencyEscalateEvent))
            return false;
        EmergencyEscalateEvent other = (EmergencyEscalateEvent) obj;
        if (!Checks.isEqual(this.call, other.call))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Reuses the call's own hash, which matches equals comparing only that field.
        return this.call.hashCode();
    }

    public String toString() {
        return "EmergencyEscalate(" + "c=" + this.call + ")";
    }
}
