/*
 * Exposes the shared channel list ListMenuBuilder INSTANCE through a static field.
 */
package com.milalia.eptt.android.contextmenus;

import functional.ListMenuBuilder;

abstract public class ChannelListContextMenu {
    static public final ListMenuBuilder channelListContextMenu = ChannelListContextMenuKt$channel_list_context_menu$1.INSTANCE;
}
