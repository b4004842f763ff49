package com.milalia.eptt.android.contextmenus

import c8.Message
import com.milalia.eptt.android.R
import app.contextmenu.ContextMenus
import menudsl.root
import menudsl.context_menu

val message_context_menu: (Message) -> ContextMenus = { message ->
    root {
        context_menu {
            itemId = R.id.delete_message
            titleResId = R.string.delete_conversation_title
        }
        context_menu {
            itemId = R.id.mark_as_read
            titleResId = R.string.mark_as_read
            // Mark as read is enabled only when readStatus is 0; any other value disables it.
            enabled = message.readStatus == 0
        }
    }
}
