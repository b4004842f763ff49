/*
 * CallManagerEvent carrying an int state, with its tag string and null passed to the
 * CallManagerEvent constructor. Equality and hash use only the state, and the hash is the int
 * itself.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import app.voice.LogHelper;

public final class StateChangeEvent extends CallManagerEvent {
    public final int state;

    public StateChangeEvent(int state) {
        super("StateChange", null);
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof StateChangeEvent))
            return false;
        StateChangeEvent other = (StateChangeEvent) obj;
        if (!(this.state == other.state))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.state);
    }

    public String toString() {
        // The text is built by LogHelper.appendIntSuffix from the prefix builder, the state and a
        // closing parenthesis.
        return LogHelper.appendIntSuffix(new StringBuilder("StateChange(" + "state="), this.state, ")");
    }
}
