/*
 * CallEvent wrapping an EmergencyCall plus a forMe flag. The call is also handed to the CallEvent
 * constructor. equals compares both fields, hashCode combines them, and toString prints them as c
 * and forMe.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;

public final class EmergencyCallEvent extends CallEvent {
    public final EmergencyCall call;
    public final boolean forMe;

    public EmergencyCallEvent(EmergencyCall call, boolean forMe) {
        super("EmergencyCall", call, null);
        Checks.requireParam("c", call);
        this.call = call;
        this.forMe = forMe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof EmergencyCallEvent))
            return false;
        EmergencyCallEvent other = (EmergencyCallEvent) obj;
        if (!Checks.isEqual(this.call, other.call))
            return false;
        if (!(this.forMe == other.forMe))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as call hash * 31 + flag hash. For example, a call hashing to 10 with forMe
        // true gives 310 + 1231 = 1541.
        return (this.call.hashCode() * 31) + Boolean.hashCode(this.forMe);
    }

    public String toString() {
        return "EmergencyCall(" + "c=" + this.call + ", " + "forMe=" + this.forMe + ")";
    }
}
