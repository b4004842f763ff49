package com.milalia.eptt.android.viewmodel;

import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The block the channel list launches for a message manager event: hands it to the view model's
 * ChannelListMessagingHandler (onMessageManagerEvent), which updates the channels' message state.
 */
final class ChannelListViewModel$onMessageManagerEvent$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ChannelListViewModel viewModel;
    private final MessageManagerEvent event;

    ChannelListViewModel$onMessageManagerEvent$1(ChannelListViewModel viewModel, MessageManagerEvent event, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.inCallMessaging.onMessageManagerEvent(event, continuation);
    }
}
