/*
 * Base row holder for a channel list that builds the long-press context menu from the row's
 * channel. Subclasses supply bindChannel. onCreateContextMenu looks up the channel at the current
 * binding position and queues menu construction on the adapter's viewStateCache. It then stores
 * that position and channel in the adapter's emptyState.
 */
package com.milalia.eptt.android.adapter;

import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;


import app.channel.list.ChannelListAdapter;
import app.contextmenu.ContextItem;
import app.chat.ChatChannelItem;

import android.view.ContextMenu;
import android.view.View;

public abstract class ChannelListViewHolderBase extends RecyclerView.ViewHolder
        implements View.OnCreateContextMenuListener {
    public final ChannelListAdapter adapter;
    public final ViewBinding binding;

    public ChannelListViewHolderBase(final ChannelListAdapter adapter, final ViewBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * Subclasses fill their views from the given channel; this base class does not store the
     * channel on the holder.
     */
    public abstract void bindChannel(final ChatChannelItem channel);

    /**
     * Menu work is queued only when adapter.getItem(getBindingAdapterPosition()) returns an item. Otherwise emptyState
     * keeps its previous value.
     */
    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        final ChatChannelItem item = adapter.getItem(getBindingAdapterPosition());
        if (item == null) return;

        adapter.viewStateCache.dispatch(
                new ChannelListAdapter$ChannelListViewHolderBase$onCreateContextMenu$1$1(menu, item, adapter, this));
        // Written after the dispatch; getBindingAdapterPosition is read again here rather than
        // reused from the lookup above.
        adapter.emptyState = new ContextItem(getBindingAdapterPosition(), item);
    }
}
