package listeners

import app.events2.ActionDispatcher

/**
 * An [ActionDispatcher] whose listeners are all of one type, so an action can be written as a call on the listener.
 */
class ListenerNotifier<T> : ActionDispatcher() {
    @Suppress("UNCHECKED_CAST")
    fun notify(action: T.() -> Unit) {
        dispatch { listener: Any? -> (listener as T).action() }
    }

    /** The same as [notify], for callers that dispatch an action written on the listener. */
    @JvmName("dispatchOn")
    fun dispatch(action: T.() -> Unit) = notify(action)
}
