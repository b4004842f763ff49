package app.navigation;

/**
 * The tab screen as the tab fragment manager and the event handlers hold it while it is resumed.
 */
public interface TabFragmentListener {
}
