/*
 * Passes a channel that became active without being in the channel list to the view model's
 * unknown-channel flow.
 */
package com.milalia.eptt.android.viewmodel;

import app.chat.ChatChannelItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Emits the active channel that is not in the list on the view model's unknown-channel flow.
 */
final class ChannelListViewModel$onUnknownChannelActive$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ChannelListViewModel viewModel;
    private final ChatChannelItem channel;

    ChannelListViewModel$onUnknownChannelActive$1(ChannelListViewModel viewModel, ChatChannelItem channel, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.channel = channel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The result of emit is returned, so the coroutine suspends for as long as the flow's emit
        // does; collectors receive the channel object itself.
        return viewModel.unknownChannelFlow.emit(channel, continuation);
    }
}
