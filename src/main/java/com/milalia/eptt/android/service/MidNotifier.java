/*
 * Runnable that reports a message result to a listener cast to MessageManagerEventListener. It
 * sends a MessageResultEvent with codes 1 and 4, the stored mid and the mid read from the message.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import com.milalia.eptt.core.common.Message;
import app.events.MessageResultEvent;

public final class MidNotifier implements Runnable {
    public final MessageListener listener;
    public final long mid;
    public final Message message;

    public MidNotifier(MessageListener listener, final long mid, final Message message) {
        this.listener = listener;
        this.mid = mid;
        this.message = message;
    }

    @Override
    public final void run() {
        // message.mid is read when the runnable runs, not at construction, so a null message fails
        // only at that point.
        long messageMid = message.mid;
        MessageManagerEventListener eventListener = (MessageManagerEventListener) listener;
        eventListener.dispatchEvent(new MessageResultEvent(1, 4, mid, messageMid));
    }
}
