/*
 * Recent-item event with no data, reused through the single INSTANCE.
 */
package app.snackbar;

public final class ClearRecentItemsEvent extends RecentItemEvent {
    public static final ClearRecentItemsEvent INSTANCE = new ClearRecentItemsEvent();
}
