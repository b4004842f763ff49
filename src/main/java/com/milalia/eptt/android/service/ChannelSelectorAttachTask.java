/*
 * Reports a channel-selector attach or detach to an SDK event listener. The listener is cast to
 * ChannelSelectorEventListener, the state is logged, and a ChannelSelectorAttachStateChangeEvent
 * is dispatched carrying true for type 0 or false for any other type.
 */
package com.milalia.eptt.android.service;

import app.events.ChannelSelectorAttachStateChangeEvent;

import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener;
import com.milalia.eptt.jcommon.Debugger;

public final class ChannelSelectorAttachTask implements Runnable {
    /**
     * Only 0 means attached; every other value, including negative ones, is handled as detached.
     */
    public final int type;
    /**
     * Declared as ServiceMarker2 but cast to ChannelSelectorEventListener in run, so any other
     * implementation throws ClassCastException.
     */
    public final ServiceMarker2 listener;

    public ChannelSelectorAttachTask(ServiceMarker2 listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int i = this.type;
        ServiceMarker2 attachListener = this.listener;
        // type 0 reports an attached channel selector, any other type a detached one
        switch (i) {
            case 0:
                ChannelSelectorEventListener channelSelectorEventListener = (ChannelSelectorEventListener) attachListener;
                // getClass() acts only as a null check: a null listener throws
                // NullPointerException here, before anything is logged or dispatched.
                channelSelectorEventListener.getClass();
                Debugger.i("CSEL", "channelSelectorAttachStateChange isAttached=true");
                channelSelectorEventListener.dispatchEvent(new ChannelSelectorAttachStateChangeEvent(true));
                return;
            default:
                ChannelSelectorEventListener channelSelectorEventListener2 = (ChannelSelectorEventListener) attachListener;
                channelSelectorEventListener2.getClass();
                Debugger.i("CSEL", "channelSelectorAttachStateChange isAttached=false");
                channelSelectorEventListener2.dispatchEvent(new ChannelSelectorAttachStateChangeEvent(false));
                return;
        }
    }
}
