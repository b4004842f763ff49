package observers

/**
 * The contact list screen registered with the call view model's selected contacts, which notify it
 * as contacts are selected or cleared.
 */
interface ContactListObserver
