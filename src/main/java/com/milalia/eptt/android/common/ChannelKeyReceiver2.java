package com.milalia.eptt.android.common;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * The ChannelKeyReceiver2 class is an abstract base for vendor specific
 * BroadcastReceivers that deliver channel key events to a ChannelKeyListener.
 */
public abstract class ChannelKeyReceiver2 extends BroadcastReceiver implements ChannelInfo2
{
    /**
     * Stays null until a listener is registered; subclasses must allow for that when delivering
     * events.
     */
    protected ChannelKeyListener channelKeyListener = null;

    /**
     * The filter used to register this receiver for channel key broadcasts.
     */
    public abstract IntentFilter getIntentFilter();

}
