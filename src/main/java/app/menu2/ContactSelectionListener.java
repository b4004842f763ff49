package app.menu2;

/**
 * The D-pad contact screen a contact menu action runs against (add contact, set favorite); each
 * action casts it to the fragment that showed the menu.
 */
public interface ContactSelectionListener {
}
