package app.channel.list;

/**
 * Takes the id of the list row that now holds the selection (the focused message), so that the
 * screen can act on it and restore the focus to it.
 */
public interface ScreenActionHandler {
    void setSelectedId(long id);
}
