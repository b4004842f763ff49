/*
 * Holds a non-null chat channel as a call widget UI state, with equality and hashing delegated to
 * that channel.
 */
package app.calls.ui;


import app.text.Checks;
import app.chat.ChatChannelItem;

public final class ChannelFocusedState extends CallWidgetUiState {
    public final ChatChannelItem channel;

    public ChannelFocusedState(ChatChannelItem channel) {
        // Rejecting a null channel here lets hashCode call channel.hashCode() without a guard.
        Checks.checkNotNullParameter("channel", channel);
        this.channel = channel;
    }


    @Override
    public String toString() {
        return "ChannelFocused(channel=" + this.channel + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChannelFocusedState)) {
            return false;
        } else {
            ChannelFocusedState that = (ChannelFocusedState) other;
            // Two states are equal exactly when Checks.areEqual finds their channels equal.
            if (!Checks.areEqual(this.channel, that.channel)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.channel.hashCode();
    }
}
