/*
 * Sends a list index to the view model's navigation flow from a launched coroutine.
 */
package com.milalia.eptt.android.viewmodel;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Emits the index to navigate to on the view model's navigation flow.
 */
final class ChannelListViewModel$navigate$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ChannelListViewModel viewModel;
    private final int index;

    ChannelListViewModel$navigate$1(ChannelListViewModel viewModel, int index, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returns the result of emit, so the coroutine suspends for as long as the flow's emit
        // does and ends once the index is handed over.
        return viewModel.navigationFlow.emit(index, continuation);
    }
}
