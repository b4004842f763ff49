/*
 * Fills an Android PopupMenu for one group member. It builds the member menu items from the entry,
 * the configuration use case and the group entry, keeps those whose show flag is set, adds each to
 * the menu in list order and then shows the popup.
 */
package com.milalia.eptt.android.contextmenus;

import app.contextmenu.ContextMenus;
import app.contextmenu.ESChatContextMenu;
import app.network.ConfigurationUseCase;
import app.text.Checks;

import android.widget.PopupMenu;

import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;

import java.util.ArrayList;

public final class MemberListPopupMenu {

    public final ConfigurationUseCase common;

    public MemberListPopupMenu(ConfigurationUseCase common) {
        Checks.checkNotNullParameter("commonUsc", common);
        this.common = common;
    }

    public final void showMenu(PopupMenu menu, GroupMemberList.Entry entry, GroupList.Entry groupEntry) {
        Checks.checkNotNullParameter("entry", entry);
        // The items come from memberList_context_menu in GroupMemberListHandler.kt.
        ContextMenus contextMenus = GroupMemberListHandlerKt.getMemberList_context_menu().invoke(entry, common, groupEntry);

        // Hidden items are dropped before anything is added, so the menu holds only visible items.
        ArrayList<ESChatContextMenu> shown = new ArrayList<>();
        for (ESChatContextMenu item : contextMenus.menus) {
            if (item.show) {
                shown.add(item);
            }
        }
        for (ESChatContextMenu item : shown) {
            menu.getMenu().add(6, item.id, 0,
                    item.title);
        }
        menu.show();
    }
}
