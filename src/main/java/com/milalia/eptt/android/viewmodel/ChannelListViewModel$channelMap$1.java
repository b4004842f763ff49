package com.milalia.eptt.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * The channel list as a map of gid to channel; a cleared list (not a map) reads as an empty map.
 */
final class ChannelListViewModel$channelMap$1 implements Function1<Object, LiveData<Map<?, ?>>> {
    private final ChannelListViewModel viewModel;

    ChannelListViewModel$channelMap$1(ChannelListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public LiveData<Map<?, ?>> invoke(Object list) {
        Map<?, ?> map = list instanceof Map ? (Map<?, ?>) list : Collections.emptyMap();
        return new MutableLiveData<>(map);
    }
}
