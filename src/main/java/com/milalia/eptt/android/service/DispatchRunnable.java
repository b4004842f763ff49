/*
 * Defers delivery of a long value to a MessageListener. Mode 0 passes the value to onEvent; any
 * other mode casts the target to MessageManagerEventListener and dispatches a ContextDeletedEvent
 * built from the value.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;

import app.events.ContextDeletedEvent;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final MessageListener target;
    public final long value;

    private static final int DISPATCH_EVENT = 0;

    public DispatchRunnable(MessageListener target, long value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case DISPATCH_EVENT:
                this.target.onEvent(this.value);
                break;

            // Every non-zero mode needs a MessageManagerEventListener as the target, or the cast
            // fails when run.
            default:
                MessageManagerEventListener messageListener =
                        (MessageManagerEventListener) this.target;
                messageListener.dispatchEvent(new ContextDeletedEvent(this.value));
                break;
        }
    }
}
