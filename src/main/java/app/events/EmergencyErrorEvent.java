/*
 * CallEvent reporting an error on an EmergencyCall. The call goes to the CallEvent constructor and
 * is also kept locally. Equality and hash depend on the call alone, and toString prints it as c.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;

public final class EmergencyErrorEvent extends CallEvent {
    public final EmergencyCall call;

    public EmergencyErrorEvent(EmergencyCall call) {
        super("EmergencyError", call, null);
        Checks.requireParam("c", call);
        this.call = call;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof EmergencyErrorEvent))
            return false;
        EmergencyErrorEvent other = (EmergencyErrorEvent) obj;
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
        return "EmergencyError(" + "c=" + this.call + ")";
    }
}
