package com.milalia.eptt.android.adapter;

import app.channel.list.ChannelActionListener;
import app.chat.ChatChannelItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A channel row's TX button, handed to each viewStateCache listener as onItemFocus (the screens' TX-button handler).
 */
final class ChannelListAdapter$ChannelListViewHolderGroupEntry$registerTxButtonClickListener$1$1 implements Function1<Object, Unit> {
    final ChatChannelItem channel;

    ChannelListAdapter$ChannelListViewHolderGroupEntry$registerTxButtonClickListener$1$1(ChatChannelItem channel) {
        this.channel = channel;
    }

    @Override
    public Unit invoke(Object listener) {
        ((ChannelActionListener) listener).onItemFocus(channel);
        return Unit.INSTANCE;
    }
}
