/*
 * Wraps one EmergencyCall so it can be passed as a value. Two wrappers are equal when their calls
 * are equal under Checks.areEqual, and the hash is the call's own hash.
 */
package app.calls.ui;

import app.text.Checks;
import com.milalia.eptt.android.service.EmergencyCall;

public final class IncomingClassicCall {
    public final EmergencyCall call;

    public IncomingClassicCall(EmergencyCall emergencyCall) {
        this.call = emergencyCall;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof IncomingClassicCall) && Checks.areEqual(this.call, ((IncomingClassicCall) obj).call);
    }

    @Override
    public final int hashCode() {
        return this.call.hashCode();
    }

    @Override
    public final String toString() {
        return "InComingClassicCall(call=" + this.call + ')';
    }
}
