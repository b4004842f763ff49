/*
 * Publishes location manager events on a shared flow with no replay or buffer, emitting through
 * EventEmit.launchEmit with this object as the scope.
 */
package com.milalia.eptt.android.sdklisteners;

import com.milalia.eptt.android.sdklisteners.event.LocationManagerEvent;
import com.milalia.eptt.android.service.ServiceBase;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class LocationManagerEventListener extends ServiceBase implements CoroutineScope {

    public final MutableSharedFlow<LocationManagerEvent> eventFlow;

    public LocationManagerEventListener() {
        super();
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    public final void dispatchEvent(LocationManagerEvent event) {
        EventEmit.launchEmit(this, eventFlow, event);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Default dispatcher without a Job, so this scope holds no parent job for the coroutines
        // it launches.
        return Dispatchers.getDefault();
    }
}
