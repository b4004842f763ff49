/*
 * Shows the context menu for a search row: given the listener, it looks up whether the holder's
 * position has the search result view type, collects the other selected contacts, and passes them
 * with the entry to the fragment's menu handler. It does the same work as the item holder's
 * onCreateContextMenu, but is driven from a search holder.
 */
package com.milalia.eptt.android.dpad.contacts

import android.view.ContextMenu
import com.milalia.eptt.android.adapter.ContactViewType
import app.menu2.ContactListListener
import dpad.contacts.DpadContactListAdapter
import app.chat.ChatContactItem

class DpadSearchContextMenuNotifier(
    private val entry: ChatContactItem,
    private val adapter: DpadContactListAdapter,
    private val holder: DpadSearchViewHolder,
    private val menu: ContextMenu?,
) : (ContactListListener) -> Unit {
    override fun invoke(listener: ContactListListener) {
        // Shadows the constructor field: from here on, entry means the contact's entry and not the
        // list item.
        val entry = this.entry.entry
        val position = holder.adapterPosition
        val isSearchResult = adapter.getItemViewType(position) == ContactViewType.SEARCH_RESULT.ordinal
        // Contacts are compared by id, so the menu's own contact is left out even when it is
        // selected.
        val selections =
            adapter.items
                .filter { it.selected && it.entry.id != entry.id }
                .map { it.entry }
                .toCollection(ArrayList())
        // Only a DpadContactFragment listener works here; any other type throws.
        val fragment = listener as DpadContactFragment
        menu?.let {
            fragment.menuHandler.displayContextMenu(
                it,
                entry,
                selections,
                isSearchResult,
                fragment.uiTunables.showActions,
            )
        }
    }
}
