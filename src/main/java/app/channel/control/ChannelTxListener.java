/*
 * Callback told which channel item's transmit state changed.
 */
package app.channel.control;

import app.chat.ChatChannelItem;

public interface ChannelTxListener {
    void onTxChanged(ChatChannelItem item);
}
