package com.milalia.eptt.android.googlemap.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * onReset's coroutine: location tracking starts over, so the first own location is awaited again
 * (the view model's resetLocation).
 */
final class MapViewModel$onTrackingReconnected$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MapViewModel viewModel;

    MapViewModel$onTrackingReconnected$1(MapViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.resetLocation();
        return Unit.INSTANCE;
    }
}
