/*
 * Passes a channel row's context menu to a listener as onCreateItemMenu, along with the row's
 * channel and a search-result flag. The flag is worked out only when invoked, by comparing the
 * adapter's view type at the holder's current position with the SEARCH_RESULT ordinal.
 */
package com.milalia.eptt.android.adapter;

import android.view.ContextMenu;

import app.channel.list.ChannelActionListener;
import app.channel.list.ChannelListAdapter;
import app.chat.ChatChannelItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A channel row's context menu, handed to each viewStateCache listener as onCreateItemMenu; the
 * flag tells whether the row is a search result.
 */
final class ChannelListAdapter$ChannelListViewHolderBase$onCreateContextMenu$1$1 implements Function1<Object, Unit> {
    final ContextMenu menu;
    final ChatChannelItem item;
    /**
     * The adapter and holder are kept, not a precomputed flag, so the row type is looked up at
     * call time.
     */
    final ChannelListAdapter adapter;
    final ChannelListViewHolderBase holder;

    ChannelListAdapter$ChannelListViewHolderBase$onCreateContextMenu$1$1(ContextMenu menu, ChatChannelItem item,
            ChannelListAdapter adapter, ChannelListViewHolderBase holder) {
        this.menu = menu;
        this.item = item;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public Unit invoke(Object listener) {
        // The position is read at call time, so a row that moved since construction is classified
        // at its new place.
        boolean searchResult = adapter.getItemViewType(holder.getBindingAdapterPosition())
                == ChannelListAdapter.ViewType.SEARCH_RESULT.ordinal();
        ((ChannelActionListener) listener).onCreateItemMenu(menu, item, searchResult);
        return Unit.INSTANCE;
    }
}
