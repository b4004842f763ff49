/*
 * Lets the recents list set and read the focused row's id.
 */
package app.channel.list;

public interface RecentListCallback {
    void setSelectedId(long id);

    long getSelectedId();
}
