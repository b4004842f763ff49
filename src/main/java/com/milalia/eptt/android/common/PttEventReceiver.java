/*
 * Abstract base for broadcast receivers that report hardware PTT events. Subclasses supply the
 * intent filter, the context, the manufacturer check and the emergency registration methods from
 * HardwareButtons.
 */
package com.milalia.eptt.android.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class PttEventReceiver extends BroadcastReceiver implements HardwareButtons
{
    protected PttListener pttListener = null;
    protected OtherEventListener otherEventListener = null;
    protected EmergencyActionListener emergencyActionListener = null;

    public abstract IntentFilter getIntentFilter();

    /**
     * Sets the context the receiver works with.
     * 
     * @param context
     *            - application context
     */
    public abstract void setContext(Context context);

    public abstract boolean isManufacturerMatch();

    /**
     * The listener is not stored, so otherEventListener stays null unless a subclass assigns it.
     */
    @Override
    public void registerOtherEventListener(OtherEventListener listener)
    {
    }

    /**
     * One PTT listener is held, and a later call replaces it.
     */
    @Override
    public void registerPttListener(PttListener listener)
    {
        pttListener = listener;
    }

}
