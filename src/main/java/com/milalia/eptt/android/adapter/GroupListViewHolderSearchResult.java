/*
 * Binds a ChatGroupItem into a search-result row: a title from the entry's name and external
 * alias, and an image button whose click goes to a ClickListenerAdapter built with code 8.
 * removeGroup$lambda posts a SearchResultAddAction for one group to the adapter's updateRunner and
 * then requests a full list refresh.
 */
package com.milalia.eptt.android.adapter;


import app.text.Checks;
import android.widget.TextView;

import app.chat.ChatGroupItem;

import com.milalia.eptt.core.common.GroupList;

import app.ui.binding.ImageButtonBaseBinding;


import kotlin.jvm.internal.Intrinsics;

import app.util.HashUtil;

public final class GroupListViewHolderSearchResult extends GroupListViewHolderBase {

    public final GroupListAdapter adapter7;

    public final ImageButtonBaseBinding binding;

    public GroupListViewHolderSearchResult(final GroupListAdapter adapter, ImageButtonBaseBinding imageButtonBaseBinding) {
        super(adapter, imageButtonBaseBinding);
        this.adapter7 = adapter;
        this.binding = imageButtonBaseBinding;
    }

    public static void removeGroup$lambda(GroupListAdapter adapter, ChatGroupItem group) {
        Checks.checkNotNullParameter("this$0", adapter);
        Checks.checkNotNullParameter("$group", group);
        SearchResultAddAction action = new SearchResultAddAction(group);
        adapter.updateRunner.post(action);
        // The refresh is requested here, directly after the post, rather than by the posted
        // action.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void bindGroup(ChatGroupItem group) {
        var binding = this.binding;
        TextView titleView = binding.textView;
        GroupList.Entry groupEntry = group.entry;
        String externalAlias;
        if (groupEntry != null) {
            externalAlias = groupEntry.externalAlias;
        } else {
            externalAlias = null;
        }

        String suffix = externalAlias != null && externalAlias.length() != 0
                ? Intrinsics.stringPlus("::", groupEntry != null ? groupEntry.externalAlias : null) : "";
        // A null entry gives an empty title. Otherwise the name is combined with the "::" plus
        // alias suffix, or with "" when the alias is null or empty.
        titleView.setText(groupEntry != null ? HashUtil.combine(groupEntry.getName(), suffix) : "");

        binding.imageButton.setOnClickListener(new ClickListenerAdapter(adapter7, 8, group));
    }
}
