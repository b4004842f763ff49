/*
 * Base row holder for a group list: subclasses bind a group, and this class builds the long-press
 * menu. The menu handler resolves the group at the current binding position through getGroup. Only
 * when one exists does it queue menu construction on the adapter's attachedStateRunner.
 */
package com.milalia.eptt.android.adapter;

import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;


import app.chat.ChatGroupItem;

import android.view.ContextMenu;
import android.view.View;

/**
 * Base list item view for a {@link GroupListAdapter}.
 */
public abstract class GroupListViewHolderBase extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
    public final GroupListAdapter adapter;

    public GroupListViewHolderBase(final GroupListAdapter adapter, final ViewBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
    }

    public abstract void bindGroup(final ChatGroupItem group);

    @Override
    public void onCreateContextMenu(final ContextMenu contextMenu,
                                    final View view,
                                    final ContextMenu.ContextMenuInfo contextMenuInfo) {
        final ChatGroupItem group = getGroup();
        if (group == null) return;

        // The queued action receives the menu, the group, the adapter and this holder.
        adapter.attachedStateRunner.execute(
                new GroupListAdapter$GroupListViewHolderBase$onCreateContextMenu$1$1(contextMenu, group, adapter, this));
    }

    public final ChatGroupItem getGroup() {
        // getItems() is called for both the bounds check and the lookup; a position of -1, or one
        // at or past the size, returns null.
        return getBindingAdapterPosition() < 0 || getBindingAdapterPosition() >= adapter.getItems().size() ? null :
                adapter.getItems().get(getBindingAdapterPosition());
    }
}
