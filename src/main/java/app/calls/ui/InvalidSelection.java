/*
 * A SelectorState variant carrying a rejected channel number, with equality and hash based on that
 * number alone. GroupListEventCollector posts it to channelChanged when a selection is invalid.
 */
package app.calls.ui;

import app.voice.LogHelper;

public final class InvalidSelection extends SelectorState {
    public final int channel;

    public InvalidSelection(int channel) {
        this.channel = channel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvalidSelection)) {
            return false;
        }
        // Equal exactly when the channel numbers match.
        return this.channel == ((InvalidSelection) obj).channel;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.channel);
    }

    @Override
    public final String toString() {
        return LogHelper.appendIntSuffix(new StringBuilder("InvalidSelection(channel="), this.channel, ")");
    }
}
