package com.milalia.eptt.android.adapter;

import app.channel.list.ChannelActionListener;
import app.chat.ChatChannelItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A channel row's RX button, handed to each viewStateCache listener as onItemSelect (the screens' RX toggle).
 */
final class ChannelListAdapter$ChannelListViewHolderGroupEntry$registerRxButtonClickListener$1$1 implements Function1<Object, Unit> {
    final ChatChannelItem channel;

    ChannelListAdapter$ChannelListViewHolderGroupEntry$registerRxButtonClickListener$1$1(ChatChannelItem channel) {
        this.channel = channel;
    }

    @Override
    public Unit invoke(Object listener) {
        ((ChannelActionListener) listener).onItemSelect(channel);
        return Unit.INSTANCE;
    }
}
