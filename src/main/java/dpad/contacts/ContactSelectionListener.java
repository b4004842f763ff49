package dpad.contacts;

import app.network.ContactEntryListener;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import com.milalia.eptt.core.common.ContactList;

// Refreshes the list row of a contact when that contact is reported.
public final class ContactSelectionListener implements ContactEntryListener {
    public final DpadContactFragment fragment;

    public ContactSelectionListener(DpadContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onContactSelected(ContactList.Entry contact) {
        fragment.viewAdapter.refreshEntry(contact);
    }
}
