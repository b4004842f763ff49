/*
 * Callbacks for an added item, a new selected index and a change in enabled state.
 */
package app.channel.control;

import app.chat.ChatChannelItem;

public interface ChannelUiCallback {
    void onEnabledChanged(boolean enabled);

    void onIndexChanged(int index);

    void onItemAdded(ChatChannelItem item);
}
