package com.milalia.eptt.android.adapter;

import android.view.ContextMenu;

import app.channel.list.ContactListAdapter2;

import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.core.common.ContactList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A contact entry row's context menu, handed to each pendingCache listener (the contact list
 * screen) to fill; with no contact at the row nothing is added.
 */
final class ContactListAdapter$ContactListViewHolderContactListItem$onCreateContextMenu$1$1 implements Function1<Object, Unit> {
    final ContactList.Entry entry;
    final ContextMenu menu;
    final ContactListAdapter2 adapter;
    final ContactListViewHolderContactItem holder;

    ContactListAdapter$ContactListViewHolderContactListItem$onCreateContextMenu$1$1(ContactList.Entry entry, ContextMenu menu, ContactListAdapter2 adapter, ContactListViewHolderContactItem holder) {
        this.entry = entry;
        this.menu = menu;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public Unit invoke(Object listener) {
        if (entry != null) {
            ContactListMenus.display((ContactListFragment) listener, menu, entry, adapter, holder);
        }
        return Unit.INSTANCE;
    }
}
