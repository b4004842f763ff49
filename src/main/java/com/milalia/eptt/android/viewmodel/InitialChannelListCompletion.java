package com.milalia.eptt.android.viewmodel;

import callbacks.Callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs when the initial load ends, however it ends: the list is published once and the caller's
 * callback told.
 */
final class InitialChannelListCompletion implements Function1<Throwable, Unit> {
    private final ChannelListViewModel viewModel;
    private final Callback callback;

    InitialChannelListCompletion(ChannelListViewModel viewModel, Callback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public Unit invoke(Throwable cause) {
        viewModel.refreshChannels();
        if (callback != null) {
            callback.onComplete();
        }
        return Unit.INSTANCE;
    }
}
