/*
 * Stores a picked contact on the fragment's view model and asks the list adapter to redraw that
 * contact's row.
 */
package app.ui.handlers;

import app.text.Checks;

import app.channel.list.ContactListAdapter2;
import app.network.ContactEntryListener;

import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.core.common.ContactList;

public final class ContactSelectListener implements ContactEntryListener {
    public final ContactListFragment fragment;

    public ContactSelectListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onContactSelected(ContactList.Entry entry) {
        ContactListFragment listFragment = fragment;
        listFragment.getContactViewModel().selectedContact = entry;
        ContactListAdapter2 adapter = listFragment.viewAdapter;
        // If the adapter has not been set, the selection stays stored but no row is redrawn, and
        // the call ends by throwing.
        if (adapter != null) {
            adapter.notifyItemChanged(adapter.indexOfContact(entry));
        } else {
            Checks.throwUninitialized("viewAdapter");
            throw null;
        }
    }
}
