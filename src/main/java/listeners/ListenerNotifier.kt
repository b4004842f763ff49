package listeners

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds a set of listeners and runs an action on each of them. Registering and unregistering may
 * happen from inside an action; the running pass sees the set as it was when it began.
 */
class ListenerNotifier<T> {
    private val listeners = CopyOnWriteArraySet<T>()

    fun register(listener: T) {
        listeners.add(listener)
    }

    fun unregister(listener: T) {
        listeners.remove(listener)
    }

    fun notify(action: T.() -> Unit) {
        for (listener in listeners) listener.action()
    }
}
