/*
 * Publishes the real-time tracking flag on the view model's tracking state from a coroutine; the
 * body never suspends, so it returns Unit at once.
 */
package com.milalia.eptt.android.googlemap.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * onRealTimeTrackingChanged's coroutine: real-time tracking started or stopped, published on the
 * view model's tracking state.
 */
final class MapViewModel$onTrackingStartup$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MapViewModel viewModel;
    /**
     * True when tracking started, false when it stopped.
     */
    private final boolean active;

    MapViewModel$onTrackingStartup$1(MapViewModel viewModel, boolean active, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.active = active;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Posted rather than set, so this may run off the main thread.
        viewModel.trackingState.postValue(active);
        return Unit.INSTANCE;
    }
}
