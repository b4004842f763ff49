package app.channel.list;

import app.events2.ActionDispatcher;

/**
 * The recent list adapter's listeners: the recents screens register here, under either name their
 * callers use (register or registerListener).
 */
public final class RecentListListeners extends ActionDispatcher {

    public final void registerListener(Object listener) {
        register(listener);
    }

    public final void unregisterListener(Object listener) {
        unregister(listener);
    }
}
