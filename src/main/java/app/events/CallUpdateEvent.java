/*
 * Signals an update to a call as a call event whose only data is the call itself. The constructor
 * checks the call under the label "c" before storing it. Equality and hash come from the call
 * alone, so two updates for equal calls are equal events.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;

public final class CallUpdateEvent extends CallEvent {
    public final EmergencyCall call;

    public CallUpdateEvent(EmergencyCall call) {
        super("Update", call, null);
        Checks.checkParameter("c", call);
        this.call = call;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof CallUpdateEvent)) {
            return false;
        } else {
            CallUpdateEvent other = (CallUpdateEvent)object;
            return Checks.areEqual(this.call, other.call);
        }
    }

    @Override
    public final int hashCode() {
        // Dereferences call directly, so a non-null call is required here.
        return this.call.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Update(c=");
        builder.append(this.call);
        builder.append(")");
        return builder.toString();
    }
}
