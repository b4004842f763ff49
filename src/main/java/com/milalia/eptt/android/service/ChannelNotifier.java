/*
 * Runnable that sends its listener a ContactUpdateEvent built from the stored id, a null middle
 * argument and the flag. The listener must be a MessageManagerEventListener, or the cast throws.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import app.events.ContactUpdateEvent;

public final class ChannelNotifier implements Runnable {
    public final MessageListener listener;
    public final long id;
    public final boolean flag;

    public ChannelNotifier(MessageListener listener, final long id, final boolean flag) {
        this.listener = listener;
        this.id = id;
        this.flag = flag;
    }

    @Override
    public final void run() {
        MessageManagerEventListener eventListener = (MessageManagerEventListener) listener;
        eventListener.dispatchEvent(new ContactUpdateEvent(id, null, flag));
    }
}
