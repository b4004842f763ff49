package network;

import com.milalia.eptt.core.common.ContactList;

/**
 * Gives the contacts of the current contact list by id.
 */
public interface ContactListProvider {

    ContactList.Entry getContactEntry(int uid);

    /** The contact with this id, or null when the list has none. */
    default ContactList.Entry contact(int uid) {
        return getContactEntry(uid);
    }
}
