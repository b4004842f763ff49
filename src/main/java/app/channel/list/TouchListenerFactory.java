/*
 * Builds a channel row's long-press touch listener; ChannelViewHolder installs nothing when it
 * returns null.
 */
package app.channel.list;

import app.chat.ChatChannelItem;
import emergency.touch.EmergencyRxLongPressListener;

public interface TouchListenerFactory {
    EmergencyRxLongPressListener createTouchListener(ChatChannelItem item);
}
