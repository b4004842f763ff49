/*
 * Defers delivery of a GroupCallCanceledEvent built from rtt, timeout and invocationStage until
 * run; holder must be a CallManagerEventListener then, or the cast throws.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;

import app.events.GroupCallCanceledEvent;

public final class BooleanEventRunnable implements Runnable {
    public final boolean invocationStage;
    public final int rtt;
    public final int timeout;
    public final CallEndHandler listenerHolder;

    /**
     * rtt comes before timeout here, the same order the event receives them.
     */
    public BooleanEventRunnable(CallEndHandler holder, int rtt, int timeout, boolean invocationStage) {
        this.listenerHolder = holder;
        this.rtt = rtt;
        this.timeout = timeout;
        this.invocationStage = invocationStage;
    }

    @Override
    public final void run() {
        ((CallManagerEventListener)listenerHolder).dispatchEvent(
            new GroupCallCanceledEvent(rtt, timeout, invocationStage));
    }
}
