/*
 * Built by MessageCacheNotifier.onFailure, one per listener, and posted on its event-thread
 * handler so the error reaches the listener off the core's thread.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import app.events.MessageErrorEvent;

/**
 * Posts a MessageErrorEvent with an error code and its optional extra text.
 */
public final class MessageErrorNotifier implements Runnable {
    public final MessageListener listener;
    public final int error;
    /**
     * May be null; it goes into the event unchanged.
     */
    public final String extra;

    public MessageErrorNotifier(MessageListener listener, final int error, final String extra) {
        this.listener = listener;
        this.error = error;
        this.extra = extra;
    }

    /**
     * The listener must be a MessageManagerEventListener, or the cast throws ClassCastException.
     */
    @Override
    public final void run() {
        ((MessageManagerEventListener) listener).dispatchEvent(new MessageErrorEvent(error, extra));
    }
}
