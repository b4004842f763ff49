package com.milalia.eptt.android.viewmodel;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Emits a channel list state (invalid selection, focused channel, selector attach state) to the view model's event flow.
 */
final class ChannelListViewModel$emitEvent$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ChannelListViewModel viewModel;
    private final Object event;

    ChannelListViewModel$emitEvent$1(ChannelListViewModel viewModel, Object event, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.eventFlow.emit(event, continuation);
    }
}
