package com.milalia.eptt.android.service;

/**
 * A listener registered with CallNotifier: offered each new call, and the target of the tasks
 * CallNotifier posts for call-manager events.
 */
public abstract class CallEndHandler {
    /** Offered a new call; returns true when this handler takes it up. */
    public abstract boolean call(CallCollector call);
}
