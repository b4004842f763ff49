package com.milalia.eptt.android.adapter;

import android.view.ContextMenu;

import app.chat.ChatGroupItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import listeners.GroupContextMenuListener;

/**
 * A group row's context menu, handed to each listener to fill (populateContextMenu); a search
 * result row's menu is shown without actions, as the contact rows' menus are.
 */
final class GroupListAdapter$GroupListViewHolderItem$onCreateContextMenu$1$1 implements Function1<Object, Unit> {
    final ContextMenu menu;
    final ChatGroupItem group;
    final GroupListAdapter adapter;
    final GroupListViewHolderItem holder;

    GroupListAdapter$GroupListViewHolderItem$onCreateContextMenu$1$1(ContextMenu menu, ChatGroupItem group, GroupListAdapter adapter, GroupListViewHolderItem holder) {
        this.menu = menu;
        this.group = group;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public Unit invoke(Object listener) {
        boolean searchResult = adapter.getItemViewType(holder.getBindingAdapterPosition()) == GroupListAdapter.ViewType.SEARCH_RESULT.ordinal();
        ((GroupContextMenuListener) listener).populateContextMenu(menu, group.entry, searchResult);
        return Unit.INSTANCE;
    }
}
