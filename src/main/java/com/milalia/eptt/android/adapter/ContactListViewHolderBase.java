/*
 * Base row holder for a contact list that handles row taps and the long-press menu. The
 * constructor registers a kind-5 click listener and this holder as the context menu listener on
 * the row root. onContactClick first clears conflicting selections and then toggles the tapped
 * contact, subject to the adapter's selectionListener. Finally it recomputes whether any row is
 * selected, updates the contact list fragment's controls, and queues a shared action on
 * selectedCache.
 */
package com.milalia.eptt.android.adapter;

import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;


import app.channel.list.ContactListAdapter2;
import app.chat.ChatContactItem;

import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.jcommon.Debugger;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public abstract class ContactListViewHolderBase extends RecyclerView.ViewHolder
        implements View.OnCreateContextMenuListener {
    public final ContactListAdapter2 adapter;

    public ContactListViewHolderBase(final ContactListAdapter2 adapter, final ViewBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        // Kind 5 selects the action ClickListenerAdapter runs for a tap on the row root.
        binding.getRoot().setOnClickListener(new ClickListenerAdapter(this, 5, adapter));
        binding.getRoot().setOnCreateContextMenuListener(this);
    }

    public abstract void bindContact(final ChatContactItem contact);

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Out-of-range positions, such as RecyclerView's -1 for no position, give null, and no
        // menu work is queued.
        final ChatContactItem contact = getBindingAdapterPosition() < 0 || getBindingAdapterPosition() >= adapter.contacts.size() ?
                null : adapter.contacts.get(getBindingAdapterPosition());
        if (contact == null) return;

        adapter.pendingCache.execute(
                new ContactListAdapter$ContactListViewHolderBase$onCreateContextMenu$1$1(menu, contact, adapter, this));
    }

    public static void onContactClick(ContactListViewHolderBase holder, ContactListAdapter2 adapter) {
        // Taps on divider rows and on positions outside contacts are ignored before any state
        // changes.
        if (holder.getBindingAdapterPosition() <= -1 || holder.getBindingAdapterPosition() >= adapter.contacts.size() ||
                adapter.contacts.get(holder.getBindingAdapterPosition()).divider) return;

        final ChatContactItem contact = adapter.contacts.get(holder.getBindingAdapterPosition());

        // The filter depends on the tapped row: a search-result tap collects every selected row,
        // and any other tap collects every search-result row. For example, tapping search result A
        // while B and C are selected clears B and C.
        final List<ChatContactItem> selectedChatContactItems = ((List<ChatContactItem>) adapter.contacts).stream()
                .filter(c -> contact.searchResult ? c.selected : c.searchResult)
                .collect(Collectors.toList());
        selectedChatContactItems.forEach(c -> {
            // The tapped contact itself is skipped by id; each cleared contact is reported to
            // selectionListener and its row redrawn at its current index.
            if (c.entry.id != contact.entry.id) {
                c.selected = false;
                if (adapter.selectionListener != null) adapter.selectionListener.onContactClick(c);
                adapter.notifyItemChanged(adapter.indexOfContact(c.entry));
            }
        });

        if (adapter.selectionListener != null) {
            if (!contact.selected) {
                // Selecting is vetoed when canSelect returns false, which leaves the contact
                // unselected and only logs a warning; deselecting has no such check.
                if (!adapter.selectionListener.canSelect(contact)) {
                    Debugger.w("CLA", "onClick too many contacts. Don't select");

                } else {
                    contact.selected = !contact.selected;
                    adapter.notifyItemChanged(holder.getBindingAdapterPosition());
                }
            } else {
                // On deselect the listener is told before the flag flips, so it still sees the
                // contact marked selected.
                adapter.selectionListener.onContactClick(contact);
                contact.selected = !contact.selected;
                adapter.notifyItemChanged(holder.getBindingAdapterPosition());
            }
        } else {
            // Without a listener every tap simply toggles the flag.
            contact.selected = !contact.selected;
            adapter.notifyItemChanged(holder.getBindingAdapterPosition());
        }

        // The selection is recomputed from all rows. The menu item shows only while at least one
        // row is selected on the contact list screen (the create-group screen keeps its own picks).
        final List<ContactList.Entry> cs = ((List<ChatContactItem>) adapter.contacts).stream()
                .filter(c1 ->  c1.selected)
                .map(c2 -> c2.entry)
                .collect(Collectors.toList());
        List<ContactList.Entry> cl = new ArrayList<>(cs);
        // hasSelection drives both setContactsVisible and the clear menu item; getMenuClear may
        // return null, so the item is only updated when present.
        boolean hasSelection = !cl.isEmpty();
        if (adapter.listener instanceof ContactListFragment) {
            ContactListFragment fragment = (ContactListFragment) adapter.listener;
            fragment.setContactsVisible(hasSelection);
            MenuItem item = fragment.getMenuClear();
            if (item != null) {
                item.setVisible(hasSelection);
            }
        }

        // A shared singleton action is queued last, after all flag changes and redraw requests
        // above.
        adapter.selectedCache.execute(ContactListAdapter$ContactListViewHolderBase$1$2.INSTANCE);
    }
}
