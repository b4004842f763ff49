/*
 * ESChatEvent carrying a session state as an int. Equality and hash use only that value, and the
 * hash is the int itself, so state 1 hashes to 1.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import app.voice.LogHelper;

public final class SessionStateEvent extends ESChatEvent {
    public final int state;

    public SessionStateEvent(int state) {
        super(null);
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SessionStateEvent))
            return false;
        SessionStateEvent other = (SessionStateEvent) obj;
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
        return LogHelper.appendIntSuffix(new StringBuilder("SessionState(" + "state="), this.state, ")");
    }
}
