package com.milalia.eptt.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chat.ChatChannelItem;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * The channels of the list whose call is current (the active channels), as a map of gid to
 * channel in the list's order; a cleared list gives an empty map.
 */
final class ChannelListViewModel$activeChannels$1 implements Function1<Object, LiveData<Map<Object, ChatChannelItem>>> {
    static final ChannelListViewModel$activeChannels$1 INSTANCE = new ChannelListViewModel$activeChannels$1();

    @Override
    public LiveData<Map<Object, ChatChannelItem>> invoke(Object list) {
        LinkedHashMap<Object, ChatChannelItem> active = new LinkedHashMap<>();
        if (list instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) list).entrySet()) {
                Object value = e.getValue();
                if (value instanceof ChatChannelItem && ((ChatChannelItem) value).isCurrentCall()) {
                    active.put(e.getKey(), (ChatChannelItem) value);
                }
            }
        }
        return new MutableLiveData<>(active);
    }
}
