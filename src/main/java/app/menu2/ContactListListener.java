/*
 * Callbacks for contact list changes: full replacement, appended contacts, a batch update given as
 * an array, and single-contact add, remove and update.
 */
package app.menu2;

import com.milalia.eptt.core.common.ContactList;

import java.util.ArrayList;

public interface ContactListListener {
    public void onContactsReplaced(final ArrayList<ContactList.Entry> contacts);

    public void onContactAdded(ContactList.Entry contact);

    public void onContactRemoved(ContactList.Entry contact);

    public void onContactUpdated(ContactList.Entry contact);

    void onContactsBatchUpdated(ContactList.Entry[] list);

    public void onContactsAppended(final ArrayList<ContactList.Entry> contacts);
}
