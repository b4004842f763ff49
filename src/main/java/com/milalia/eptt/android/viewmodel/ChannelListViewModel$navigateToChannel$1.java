package com.milalia.eptt.android.viewmodel;

import app.chat.ChatChannelItem;

import com.milalia.eptt.core.common.GroupList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Emits the group's channel on the navigation flow, so the screen moves to it; a group with no
 * channel in the list emits nothing.
 */
final class ChannelListViewModel$navigateToChannel$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final GroupList.Entry entry;
    private final ChannelListViewModel viewModel;

    ChannelListViewModel$navigateToChannel$1(GroupList.Entry entry, ChannelListViewModel viewModel, Continuation<?> completion) {
        this.entry = entry;
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ChatChannelItem channel = viewModel.channelsUseCase.getChannelMap().get(entry.id);
        if (channel == null) {
            return Unit.INSTANCE;
        }
        return viewModel.navigationFlow.emit(channel, continuation);
    }
}
