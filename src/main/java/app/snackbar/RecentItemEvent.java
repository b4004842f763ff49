package app.snackbar;

/**
 * A command the recents list view model sends to its screen: load the list, clear it, or save the
 * top item and last selected id.
 */
public abstract class RecentItemEvent {
}
