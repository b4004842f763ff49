package com.milalia.eptt.android.adapter;

import app.channel.list.ChannelActionListener;
import app.chat.ChatChannelItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A search-result row's tap, handed to each viewStateCache listener as onItemClick, like a channel row's tap.
 */
final class ChannelListAdapter$ChannelListViewHolderSearchResult$bind$2$1 implements Function1<Object, Unit> {
    final ChatChannelItem channel;

    ChannelListAdapter$ChannelListViewHolderSearchResult$bind$2$1(ChatChannelItem channel) {
        this.channel = channel;
    }

    @Override
    public Unit invoke(Object listener) {
        ((ChannelActionListener) listener).onItemClick(channel);
        return Unit.INSTANCE;
    }
}
