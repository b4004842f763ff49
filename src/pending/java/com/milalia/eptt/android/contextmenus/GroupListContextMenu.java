/*
 * Exposes the shared group list ListMenuBuilder INSTANCE through a static field.
 */
package com.milalia.eptt.android.contextmenus;

import functional.ListMenuBuilder;

abstract public class GroupListContextMenu {
    static public final ListMenuBuilder groupListContextMenu = GroupListContextMenuKt$group_list_context_menu$1.INSTANCE;
}
