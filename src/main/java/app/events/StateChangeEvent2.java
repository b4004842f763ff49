/*
 * Signals a numeric state change on a call. The constructor takes the state first and the call
 * second, checking the call under the label "c". Equality and hash use the call first and then the
 * state.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;

public final class StateChangeEvent2 extends CallEvent {
    public final EmergencyCall call;
    public final int state;

    public StateChangeEvent2(int state, EmergencyCall call) {
        super("StateChange", call, null);
        Checks.checkParameter("c", call);
        this.call = call;
        this.state = state;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof StateChangeEvent2)) {
            return false;
        } else {
            StateChangeEvent2 other = (StateChangeEvent2)object;
            // The call is compared first, so the state is checked only for events on equal calls.
            if (!Checks.areEqual(this.call, other.call)) {
                return false;
            } else {
                return this.state == other.state;
            }
        }
    }

    @Override
    public final int hashCode() {
        int callHash = this.call.hashCode();
        // Example: a call hashing to 4 with state 3 gives 4 * 31 + 3 = 127.
        return callHash * 31 + Integer.hashCode(this.state);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StateChange(c=");
        builder.append(this.call);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(")");
        return builder.toString();
    }
}
