package app.registry;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners a session callback holds. The location manager's listener is added once
 * (contains is checked first), and the session callback is applied when the first one comes in,
 * which addAndCount tells by the count it returns.
 */
public final class ListenerCollection<T> {
    public final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public boolean contains(Object listener) {
        return listeners.contains(listener);
    }

    /**
     * Adds the listener unless it is already held and returns how many listeners are held then.
     */
    public int addAndCount(T listener) {
        listeners.addIfAbsent(listener);
        return listeners.size();
    }
}
