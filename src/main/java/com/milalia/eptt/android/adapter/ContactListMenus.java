package com.milalia.eptt.android.adapter;

import android.view.ContextMenu;

import app.channel.list.ContactListAdapter2;
import app.chat.ChatContactItem;

import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.core.common.ContactList;

import java.util.ArrayList;

/**
 * Fills a touch contact row's context menu the way the D-pad contact rows do
 * (DpadContactItemViewHolder): the row's contact, the other selected contacts, and whether the row
 * is a search result.
 */
final class ContactListMenus {
    private ContactListMenus() {
    }

    static void display(ContactListFragment fragment, ContextMenu menu, ContactList.Entry entry, ContactListAdapter2 adapter, ContactListViewHolderBase holder) {
        if (menu == null) {
            return;
        }
        boolean searchResult = adapter.getItemViewType(holder.getBindingAdapterPosition()) == ContactViewType.SEARCH_RESULT.ordinal();
        ArrayList<ContactList.Entry> selections = new ArrayList<>();
        for (ChatContactItem item : adapter.contacts) {
            if (item.selected && item.entry.id != entry.id) {
                selections.add(item.entry);
            }
        }
        // The touch list has no platform flag for the menu's selections; the handler does not read it.
        fragment.getMenuHandler().displayContextMenu(menu, entry, selections, searchResult, true);
    }
}
