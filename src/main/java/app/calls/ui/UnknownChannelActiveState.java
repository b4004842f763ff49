/*
 * Holds a non-null chat channel as a call widget UI state; equality, hashing and the string form
 * depend only on that channel.
 */
package app.calls.ui;


import app.text.Checks;
import app.chat.ChatChannelItem;

public final class UnknownChannelActiveState extends CallWidgetUiState {
    public final ChatChannelItem channel;

    public UnknownChannelActiveState(ChatChannelItem channel) {
        // Rejecting a null channel here lets hashCode call channel.hashCode() without a guard.
        Checks.checkNotNullParameter("channel", channel);
        this.channel = channel;
    }


    @Override
    public String toString() {
        return "UnknownChannelActive(channel=" + this.channel + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UnknownChannelActiveState)) {
            return false;
        } else {
            UnknownChannelActiveState that = (UnknownChannelActiveState) other;
            // Only another UnknownChannelActiveState with an equal channel matches; a
            // ChannelFocusedState holding the same channel is not equal.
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
