package com.milalia.eptt.android.contextmenus

import app.messaging.ChatMessageMetaData
import com.milalia.eptt.android.R
import app.contextmenu.ContextMenus
import menudsl.root
import menudsl.context_menu

val message_context_menu: (ChatMessageMetaData) -> ContextMenus = { message ->
    root {
        context_menu {
            itemId = R.id.delete_message
            titleResId = R.string.delete_conversation_title
        }
        context_menu {
            itemId = R.id.mark_as_read
            titleResId = R.string.mark_as_read
            // Mark as read is enabled only when the status is 0 (unread); any other value disables it.
            enabled = message.status == 0
        }
    }
}

/**
 * The message menu as the Java handler reads it (MessageContextMenuHandler.populateMenu): built
 * from the message's data; the UI tunables change none of its items.
 */
object MessageContextMenu {
    @JvmField
    val messageContextMenu: (ChatMessageMetaData, com.milalia.eptt.android.tunables.UiTunables) -> ContextMenus =
        { data, _ -> message_context_menu(data) }
}
