package com.milalia.eptt.android.adapter;

import app.channel.list.ChannelActionListener;
import app.chat.ChatChannelItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A selected channel row's status icon, handed to each viewStateCache listener as onItemMenu (the
 * row's own action besides tap, RX and TX).
 */
final class ChannelListAdapter$ChannelListViewHolderGroupEntry$bind$1$4$1$1 implements Function1<Object, Unit> {
    final ChatChannelItem channel;

    ChannelListAdapter$ChannelListViewHolderGroupEntry$bind$1$4$1$1(ChatChannelItem channel) {
        this.channel = channel;
    }

    @Override
    public Unit invoke(Object listener) {
        ((ChannelActionListener) listener).onItemMenu(channel);
        return Unit.INSTANCE;
    }
}
