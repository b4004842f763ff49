/*
 * Feeds the groups use case's current group list into the channels use case's adapt.
 */
package com.milalia.eptt.android.viewmodel;

import com.milalia.eptt.core.common.GroupList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Loads the group list, when there is one, into the channel list. */
final class LoadInitialGroupListBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ChannelListViewModel viewModel;

    LoadInitialGroupListBlock(ChannelListViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        GroupList list = viewModel.groupsUseCase.getGroupList();
        // A null list skips adapt and leaves the channels use case as it was; the block never
        // suspends and returns Unit at once.
        if (list != null) {
            viewModel.channelsUseCase.adapt(list);
        }
        return Unit.INSTANCE;
    }
}
