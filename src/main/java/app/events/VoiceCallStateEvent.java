/*
 * ESChatEvent carrying a voice call state as an int. Equality and hash use only that value, and
 * Integer.hashCode returns it unchanged, so state 6 hashes to 6.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import app.voice.LogHelper;

public final class VoiceCallStateEvent extends ESChatEvent {
    public final int state;

    public VoiceCallStateEvent(int state) {
        super(null);
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof VoiceCallStateEvent))
            return false;
        VoiceCallStateEvent other = (VoiceCallStateEvent) obj;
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
        return LogHelper.appendIntSuffix(new StringBuilder("VoiceCallState(" + "state="), this.state, ")");
    }
}
