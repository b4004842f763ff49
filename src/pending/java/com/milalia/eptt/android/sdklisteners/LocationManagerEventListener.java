package com.milalia.eptt.android.sdklisteners;

import com.milalia.eptt.android.sdklisteners.event.LocationManagerEvent;
import com.milalia.eptt.android.service.ServiceBase;

import r6.A_2;
import r6.t_2;

import u6.n_2;

/**
 * Relays location events into a flow; unlike the other listeners its context has no extra element
 * added.
 */
public final class LocationManagerEventListener extends ServiceBase implements t_2 {

    public final kotlinx.coroutines.flow.f_2 eventFlow;

    public LocationManagerEventListener() {
        super();
        this.eventFlow = n_2.b(0, null, 7);
    }

    /**
     * No logging here, so dispatched location events leave no trace in the debug log.
     */
    public final void dispatchEvent(LocationManagerEvent event) {
        S6.d_2.p(this, null, null, new LocationManagerEventListener$dispatchEvent$1(this, event, null), 3);
    }

    @Override
    public final b6.h_2 getCoroutineContext() {
        return A_2.a;
    }
}
