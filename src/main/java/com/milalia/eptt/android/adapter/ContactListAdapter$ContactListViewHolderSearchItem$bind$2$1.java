package com.milalia.eptt.android.adapter;

import app.chat.ChatContactItem;

import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.core.common.ListManagementResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A contact search result's add button, handed to each selectedCache listener (the contact list
 * screen): the contact's id and user name go to the list manager, as the D-pad contact screen's
 * addContact and the group search results' add action send them.
 */
final class ContactListAdapter$ContactListViewHolderSearchItem$bind$2$1 implements Function1<Object, Unit> {
    final ChatContactItem item;

    ContactListAdapter$ContactListViewHolderSearchItem$bind$2$1(ChatContactItem item) {
        this.item = item;
    }

    @Override
    public Unit invoke(Object listener) {
        ListManagementResponse.LmEntry lmEntry = new ListManagementResponse.LmEntry();
        lmEntry.id = item.entry.id;
        lmEntry.name = item.entry.username;
        ((ContactListFragment) listener).getListManagementViewModel().sendEntry(lmEntry);
        return Unit.INSTANCE;
    }
}
