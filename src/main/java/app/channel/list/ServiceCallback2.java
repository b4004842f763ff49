package app.channel.list;

/**
 * The screen that owns a contact list adapter (ContactListFragment); the adapter keeps it as its
 * listener.
 */
public interface ServiceCallback2 {
}
