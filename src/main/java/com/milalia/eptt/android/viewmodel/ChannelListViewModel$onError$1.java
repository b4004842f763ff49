/*
 * Hands an error from the channel list use case to the view model's error LiveData.
 */
package com.milalia.eptt.android.viewmodel;

import com.milalia.eptt.android.domain.channels.ChannelListUseCase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the channel list error on the main thread, so observers get each error in order.
 */
final class ChannelListViewModel$onError$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ChannelListViewModel viewModel;
    private final ChannelListUseCase.Error error;

    ChannelListViewModel$onError$1(ChannelListViewModel viewModel, ChannelListUseCase.Error error, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.error = error;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // setValue throws when called off the main thread; it notifies active observers before
        // returning, whereas postValue could merge two errors into the last one.
        viewModel.errorLiveData.setValue(error);
        return Unit.INSTANCE;
    }
}
