package com.milalia.eptt.android.adapter;

import android.view.ContextMenu;

import app.channel.list.ContactListAdapter2;
import app.chat.ChatContactItem;

import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.core.common.ContactList;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A contact row's context menu, handed to each pendingCache listener (the contact list screen) to
 * fill through its menu handler, with the other selected contacts, as the D-pad contact rows do.
 */
final class ContactListAdapter$ContactListViewHolderBase$onCreateContextMenu$1$1 implements Function1<Object, Unit> {
    final ContextMenu menu;
    final ChatContactItem contact;
    final ContactListAdapter2 adapter;
    final ContactListViewHolderBase holder;

    ContactListAdapter$ContactListViewHolderBase$onCreateContextMenu$1$1(ContextMenu menu, ChatContactItem contact, ContactListAdapter2 adapter, ContactListViewHolderBase holder) {
        this.menu = menu;
        this.contact = contact;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public Unit invoke(Object listener) {
        ContactListMenus.display((ContactListFragment) listener, menu, contact.entry, adapter, holder);
        return Unit.INSTANCE;
    }
}
