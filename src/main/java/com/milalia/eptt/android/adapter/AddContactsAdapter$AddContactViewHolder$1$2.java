package com.milalia.eptt.android.adapter;

import app.channel.list.ContactListAdapter;
import app.chat.ChatContactItem;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * After a row of the add-contacts list is toggled, hands the adapter's selection to each sorter
 * listener (AddContactToGroupFragment, whose add-members menu reads selectedContacts).
 */
final class AddContactsAdapter$AddContactViewHolder$1$2 implements Function1<Object, Unit> {
    final ContactListAdapter adapter;

    AddContactsAdapter$AddContactViewHolder$1$2(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(Object listener) {
        if (listener instanceof AddContactToGroupFragment) {
            ArrayList<ChatContactItem> selected = new ArrayList<>();
            for (Object item : adapter.selectedItems) {
                selected.add((ChatContactItem) item);
            }
            ((AddContactToGroupFragment) listener).setSelectedContacts(selected);
        }
        return Unit.INSTANCE;
    }
}
