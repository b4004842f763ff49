/*
 * Fills an Android context menu from the compose screen's context-menu definitions, adding only
 * the entries flagged show, in the order the definitions list them.
 */
package com.milalia.eptt.android.dpad.messaging;

import app.text.Checks;

import android.view.ContextMenu;

import app.contextmenu.ContextMenus;
import app.contextmenu.ESChatContextMenu;

import app.events2.ActionDispatcher;

import java.util.ArrayList;
import java.util.Iterator;

public final class DpadContextMenuBuilder {

    public final ActionDispatcher menuItems;

    public DpadContextMenuBuilder() {
        this.menuItems = new ActionDispatcher();
    }

    /**
     * Static, so it uses no state of a builder instance.
     */
    public static void addMenuItems(ContextMenu menu) {

        Checks.checkParameter("menu", menu);
        ContextMenus contextMenus = DpadComposeContextMenuKt.getDpad_compose_context_menu().invoke();
        ArrayList list = new ArrayList();
        Iterator it = contextMenus.menus.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            // Entries whose show flag is false are left out of the menu.
            if (((ESChatContextMenu) element).show) {
                list.add(element);
            }
        }

        for (Object item : list) {
            ESChatContextMenu chatContextMenu = (ESChatContextMenu) item;

            // Every item goes into group 7 with order 0, and the definition's id becomes the menu
            // item id for matching the selection.
            menu.add(7, chatContextMenu.id, 0, chatContextMenu.title);
        }
    }
}
