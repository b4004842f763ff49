/*
 * Runnable that wraps a message in a MessageUpdateEvent and dispatches it to a listener cast to
 * MessageManagerEventListener.
 */
package com.milalia.eptt.android.service;

import app.text.Checks;

import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import app.events.MessageUpdateEvent;

public final class MessageDelivery implements Runnable {
    public final MessageListener listener;
    public final MessageDetails message;
    public final int kind;

    public MessageDelivery(MessageListener listener, MessageDetails message, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        // Every kind value, 0 or any other, leads to the same dispatch. The message is checked for
        // null before the event is built.
        switch (kind) {
            case 0:
                // The cast throws if the listener is any other MessageListener subtype.
                MessageManagerEventListener messagemanagereventlistener = (MessageManagerEventListener) listener;
                Checks.checkNotNull("message", message);
                messagemanagereventlistener.dispatchEvent(new MessageUpdateEvent(message));
                break;
            default:
                messagemanagereventlistener = (MessageManagerEventListener) listener;
                Checks.checkNotNull("message", message);
                messagemanagereventlistener.dispatchEvent(new MessageUpdateEvent(message));
                break;
        }
    }
}
