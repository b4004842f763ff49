/*
 * Holds the message menu function that MessageContextMenuHandler invokes with message data and
 * tunables.
 */
package com.milalia.eptt.android.contextmenus;

import kotlin.jvm.functions.Function2;

public abstract class MessageContextMenu {
    public static final Function2 messageContextMenu = MessageContextMenuKt$message_context_menu$1.INSTANCE;
}
