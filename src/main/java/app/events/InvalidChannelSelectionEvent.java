/*
 * ChannelSelectorEvent reporting a rejected channel number. Its tag string and null go to the
 * ChannelSelectorEvent constructor. Equality and hash depend only on the channel, whose int value
 * is itself the hash.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ChannelSelectorEvent;
import app.voice.LogHelper;

public final class InvalidChannelSelectionEvent extends ChannelSelectorEvent {
    public final int channel;

    public InvalidChannelSelectionEvent(int channel) {
        super("InvalidChannelSelection", null);
        this.channel = channel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof InvalidChannelSelectionEvent))
            return false;
        InvalidChannelSelectionEvent other = (InvalidChannelSelectionEvent) obj;
        if (!(this.channel == other.channel))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.channel);
    }

    public String toString() {
        // The output is assembled by LogHelper.appendIntSuffix from the prefix builder, the
        // channel number and a closing parenthesis.
        return LogHelper.appendIntSuffix(new StringBuilder("InvalidChannelSelection(" + "channel="), this.channel, ")");
    }
}
