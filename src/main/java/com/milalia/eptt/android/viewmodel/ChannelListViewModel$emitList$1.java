package com.milalia.eptt.android.viewmodel;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes a snapshot of the use case's channel map (gid to channel) as the channel list, on the
 * view model's main-thread scope.
 */
final class ChannelListViewModel$emitList$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ChannelListViewModel viewModel;

    ChannelListViewModel$emitList$1(ChannelListViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.channelList.setValue(new LinkedHashMap<>(viewModel.channelsUseCase.getChannelMap()));
        return Unit.INSTANCE;
    }
}
