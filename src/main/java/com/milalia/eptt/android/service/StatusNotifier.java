/*
 * Runnable that dispatches a MessageResultEvent carrying a status, a count and a timestamp to a
 * listener cast to MessageManagerEventListener.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import app.events.MessageResultEvent;

public final class StatusNotifier implements Runnable {
    public final MessageListener listener;
    public final long timestamp;
    public final int status;
    public final int count;

    /**
     * The arguments arrive as status, timestamp, count, but the event takes status, count, -1,
     * timestamp.
     */
    public StatusNotifier(MessageListener listener, final int status, final long timestamp, final int count) {
        this.listener = listener;
        this.status = status;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final void run() {
        MessageManagerEventListener eventListener = (MessageManagerEventListener) listener;
        eventListener.dispatchEvent(new MessageResultEvent(
                status, count, -1L, timestamp));
    }
}
