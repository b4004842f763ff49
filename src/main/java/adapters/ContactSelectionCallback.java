package adapters;

/**
 * Where a contact list adapter gets its contacts' selection from: the contact list screen, or
 * ContactListCallback holding it.
 */
public interface ContactSelectionCallback {
}
