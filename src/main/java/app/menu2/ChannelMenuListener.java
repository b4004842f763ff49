package app.menu2;

import app.chat.ChatChannelItem;

/**
 * Callbacks for channel menu actions that the menu hands off rather than handling itself.
 */
public interface ChannelMenuListener {

    void onChannelEditRequested(ChatChannelItem ch);
    void onChannelRenameRequested(ChatChannelItem ch);
    void onChannelRemoveRequested(ChatChannelItem ch);
    void onChannelDefaultSet(ChatChannelItem ch);
    void onChannelDetailsRequested(ChatChannelItem ch);

    /** Show on map: the channel's members on the map; a screen without a map has nothing to show. */
    default void onChannelShowOnMap(ChatChannelItem ch) {
    }
}
