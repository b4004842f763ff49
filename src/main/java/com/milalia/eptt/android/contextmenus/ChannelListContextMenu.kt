/*
 * Builds the four-entry context menu for one channel row from the use case, the channel item and
 * the selection-mode flag. Each call evaluates every `enabled` condition anew, so the result
 * reflects the session, features and configuration at that moment.
 */
package com.milalia.eptt.android.contextmenus

import com.milalia.eptt.android.R
import app.chat.ChatChannelItem
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.configuration
import app.contextmenu.ContextMenus
import menudsl.root
import menudsl.context_menu

// Context menu for a channel list row; every entry is disabled while in selection mode.
val channel_list_context_menu: (CommonUseCase, ChatChannelItem, Boolean) -> ContextMenus = { common, channel, inSelectionMode ->
    root {
        // Messaging needs both the global messaging switch and the channel's own rxMessages flag.
        context_menu {
            itemId = R.id.send_channel_message
            titleResId = R.string.messages
            enabled = !inSelectionMode &&
                    common.isMessagingEnabled() &&
                    channel.entry.rxMessages
        }
        // Map entry needs location enabled and a channel that reports a location.
        context_menu {
            itemId = R.id.show_on_map
            titleResId = R.string.show_on_map
            enabled = !inSelectionMode &&
                    common.isLocationEnabled() &&
                    channel.entry.hasLocation
        }
        context_menu {
            itemId = R.id.remove_channel
            titleResId = R.string.remove_channel
            // Offered only for channels the user does not own; with a null configuration the check
            // becomes owner != null.
            enabled = !inSelectionMode &&
                    common.session() != null &&
                    common.isFeatureEnabled(4) &&
                    channel.entry.editorOption &&
                    !channel.isSystemEntry() &&
                    channel.entry.owner != common.getConfiguration()?.username
        }
        context_menu {
            itemId = R.id.delete_channel
            titleResId = R.string.delete_channel
            // Complements remove. An owned channel enables delete but not remove. A groupType 6
            // channel allows delete whatever its owner.
            enabled = !inSelectionMode &&
                    common.session() != null &&
                    common.isFeatureEnabled(4) &&
                    (channel.entry.owner == common.getConfiguration()?.username || channel.entry.groupType == 6) &&
                    !channel.isSystemEntry()
        }
    }
}
