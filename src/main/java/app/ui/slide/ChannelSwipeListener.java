package app.ui.slide;

import app.chat.ChatChannelItem;

/**
 * Told by {@link ChannelListSwipeCallback} when a channel row is swiped.
 */
public interface ChannelSwipeListener {
    void onSwipeRight(ChatChannelItem item);
}
