/*
 * Defers dispatch of a call-state event carrying callInfo to a holder that must be a
 * CallManagerEventListener at run time. Kind 0 sends CallIdleEvent, 1 CallHeldEvent, and any other
 * value, negatives included, CallConnectedEvent.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;

import app.events.CallConnectedEvent;
import app.events.CallHeldEvent;
import app.events.CallIdleEvent;

public final class CallEventRunnable implements Runnable {
    public final int kind;
    public final CallCollector callInfo;
    public final CallEndHandler listenerHolder;

    /**
     * The id argument comes last but becomes kind; an unexpected id falls through to the connected
     * event rather than failing.
     */
    public CallEventRunnable(CallEndHandler holder, CallCollector info, int id) {
        this.kind = id;
        this.listenerHolder = holder;
        this.callInfo = info;
    }

    @Override
    public final void run() {
        int id = kind;
        CallCollector info = callInfo;
        CallEndHandler holder = listenerHolder;
        switch (id) {
            case 0:
                ((CallManagerEventListener)holder).dispatchEvent(new CallIdleEvent(info));
                break;
            case 1:
                ((CallManagerEventListener)holder).dispatchEvent(new CallHeldEvent(info));
                break;
            default:
                ((CallManagerEventListener)holder).dispatchEvent(new CallConnectedEvent(info));
                break;
        }
    }
}
