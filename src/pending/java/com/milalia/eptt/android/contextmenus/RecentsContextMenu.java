/*
 * Exposes the shared recents list EntryMenuBuilder INSTANCE through a static field.
 */
package com.milalia.eptt.android.contextmenus;

import functional.EntryMenuBuilder;

public abstract class RecentsContextMenu {
    public static final EntryMenuBuilder recentsListContextMenu = RecentsContextMenuKt$recents_list_context_menu$1.INSTANCE;
}
