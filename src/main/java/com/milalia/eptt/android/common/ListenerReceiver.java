package com.milalia.eptt.android.common;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * The ListenerReceiver class is a BroadcastReceiver base that reports its
 * events to a ReceiverListener.
 */
public abstract class ListenerReceiver extends BroadcastReceiver
{
    /**
     * Stays null until set; subclasses should check before calling it.
     */
    protected ReceiverListener listener = null;

    public abstract IntentFilter getIntentFilter();

    public void setListener(ReceiverListener listener)
    {
        this.listener = listener;
    }

}
