package com.milalia.eptt.android.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Rebuilds the channel list once a channel's update is handled, so the screens redraw that row (the update is no
 * channel-selector event: the tab screen's selector observer takes only those). */
final class ChannelListViewModel$onChannelUpdate$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ChannelListViewModel viewModel;
    private final Object event;

    ChannelListViewModel$onChannelUpdate$1(ChannelListViewModel viewModel, Object event, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.emitList();
        return Unit.INSTANCE;
    }
}
