/*
 * UI event wrapping one EmergencyCall; equality, hash and text all depend on that call alone.
 */
package app.chat;

import app.text.Checks;

import com.milalia.eptt.android.service.EmergencyCall;
import app.util.UiEvent;

public final class CallEvent2 extends UiEvent {
    public final EmergencyCall call;
    
    public CallEvent2(EmergencyCall call) {
        this.call = call;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CallEvent2)) {
            return false;
        } else {
            CallEvent2 event = (CallEvent2)other;
            return Checks.equalsNullable(call, event.call);
        }
    }

    @Override
    public final int hashCode() {
        EmergencyCall value = call;
        // A null call hashes to 0, so every event without a call shares one hash value.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final String toString() { return "Call(call=" + call + ")"; }
}
