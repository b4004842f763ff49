package com.milalia.eptt.android.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Pushes the current channel map right after setup, so the observers do not wait for the next
 * event.
 */
final class ChannelListViewModel$setup$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ChannelListViewModel viewModel;

    ChannelListViewModel$setup$1(ChannelListViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return new ChannelListViewModel$emitList$1(viewModel, continuation).invoke(scope, continuation);
    }
}
