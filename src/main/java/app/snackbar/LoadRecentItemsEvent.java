/*
 * Recent-item event with no data, reused via the shared INSTANCE.
 */
package app.snackbar;

public final class LoadRecentItemsEvent extends RecentItemEvent {
    public static final LoadRecentItemsEvent INSTANCE = new LoadRecentItemsEvent();
}
