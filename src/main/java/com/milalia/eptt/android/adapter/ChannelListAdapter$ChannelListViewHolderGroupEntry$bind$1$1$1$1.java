package com.milalia.eptt.android.adapter;

import app.channel.list.ChannelActionListener;
import app.chat.ChatChannelItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A channel row's tap, handed to each viewStateCache listener (the channel screens) as onItemClick.
 */
final class ChannelListAdapter$ChannelListViewHolderGroupEntry$bind$1$1$1$1 implements Function1<Object, Unit> {
    final ChatChannelItem channel;

    ChannelListAdapter$ChannelListViewHolderGroupEntry$bind$1$1$1$1(ChatChannelItem channel) {
        this.channel = channel;
    }

    @Override
    public Unit invoke(Object listener) {
        ((ChannelActionListener) listener).onItemClick(channel);
        return Unit.INSTANCE;
    }
}
