/*
 * Holds a reference to the contact list fragment for contact selection callbacks and adds no
 * behaviour of its own.
 */
package app.ui.handlers;

import adapters.ContactSelectionCallback;

import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListCallback implements ContactSelectionCallback {
    public final ContactListFragment fragment;

    public ContactListCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }
}
