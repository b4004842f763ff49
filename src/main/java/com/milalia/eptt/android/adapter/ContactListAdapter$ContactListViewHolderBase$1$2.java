package com.milalia.eptt.android.adapter;

import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.android.fragment.ListScreenNavigationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * After a contact row's selection changed, hands each selectedCache listener (the contact list
 * screen) the new selection count: the call view model's setSelectionCount drops the selection at 0
 * and otherwise brings the PTT button's mode up to date.
 */
final class ContactListAdapter$ContactListViewHolderBase$1$2 implements Function1<Object, Unit> {
    static final ContactListAdapter$ContactListViewHolderBase$1$2 INSTANCE = new ContactListAdapter$ContactListViewHolderBase$1$2();

    @Override
    public Unit invoke(Object listener) {
        if (listener instanceof ContactListFragment) {
            ContactListFragment fragment = (ContactListFragment) listener;
            ListScreenNavigationKt.setSelectionCount(fragment.getMainViewModel(),
                    fragment.getMainViewModel().contactsOriginator.getSelectedEntries().length);
        }
        return Unit.INSTANCE;
    }
}
