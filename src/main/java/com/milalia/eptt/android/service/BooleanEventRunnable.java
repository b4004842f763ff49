package com.milalia.eptt.android.service;

import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;

import app.events.GroupCallCanceledEvent;

/**
 * Deferred dispatch of a group-call-cancel event; the holder must also implement
 * CallManagerEventListener or run() throws ClassCastException.
 */
public final class BooleanEventRunnable implements Runnable {
    public final boolean invocationStage;
    public final int rtt;
    public final int timeout;
    public final CallEndHandler listenerHolder;

    public BooleanEventRunnable(CallEndHandler holder, int i, int i1, boolean z) {
        this.listenerHolder = holder;
        this.rtt = i;
        this.timeout = i1;
        this.invocationStage = z;
    }

    @Override
    public final void run() {
        ((CallManagerEventListener)listenerHolder).dispatchEvent(
            new GroupCallCanceledEvent(rtt, timeout, invocationStage));
    }
}
