/*
 * Callbacks a channel list uses to report a click, long click, focus, selection or menu request on
 * one ChatChannelItem, and to build that item's context menu.
 */
package app.channel.list;

import android.view.ContextMenu;

import app.chat.ChatChannelItem;

public interface ChannelActionListener {
    void onItemClick(ChatChannelItem item);
    void onItemLongClick(ChatChannelItem item);
    void onItemFocus(ChatChannelItem item);
    void onItemSelect(ChatChannelItem item);
    void onItemMenu(ChatChannelItem item);
    void onCreateItemMenu(ContextMenu menu, ChatChannelItem item, boolean toggleSubscribeMenu);
}
