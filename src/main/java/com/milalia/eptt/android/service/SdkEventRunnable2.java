/*
 * Carries an error report to a listener for later execution, choosing the event by kind. Kind 0
 * casts target to CallManagerEventListener and payload to String for a CallErrorEvent; any other
 * kind casts them to ListManagerEventListener and an LmEntry array for a ListErrorEvent. A
 * mismatched target or payload throws ClassCastException in run.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.core.common.ListManagementResponse;

import java.io.Serializable;

import app.events.CallErrorEvent;
import events.ListErrorEvent;

public final class SdkEventRunnable2 implements Runnable {
    public final int kind;
    public final Serializable payload;
    public final int arg1;
    public final int arg2;
    public final Object target;

    /**
     * id comes last, after payload; arg1 becomes the event's first argument and arg2 its second.
     */
    public SdkEventRunnable2(Object holder, int arg1, int arg2, Serializable payload, int id) {
        this.kind = id;
        this.target = holder;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int id = kind;
        int error = arg2;
        int res = arg1;
        Serializable obj = payload;
        Object holder = target;
        switch (id) {
            case 0:
                ((CallManagerEventListener)holder).dispatchEvent(new CallErrorEvent(res, error, (String)obj));
                break;
            default:
                ((ListManagerEventListener)holder).dispatchEvent(
                    new ListErrorEvent(res, error, (ListManagementResponse.LmEntry[])obj));
                break;
        }
    }
}
