/*
 * Runs one of six row actions for a channel list, chosen by the kind value fixed at construction.
 * Kinds 0 to 4 hand a channel-bound action object to the adapter's viewStateCache, and kinds 0 and
 * 4 also hide the keyboard through the adapter's host. Any other kind removes the channel from the
 * user's list, shows a toast, prunes the channel from the view model's channel map and refreshes.
 * The host is read from the adapter on every click and may be null, in which case the host-only
 * steps are skipped.
 */
package com.milalia.eptt.android.adapter;

import android.view.View;

import app.channel.list.ChannelListAdapter;
import app.channel.list.ChannelItemListener;
import app.chat.ChatChannelItem;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.di.base.BaseFragment;
import com.milalia.eptt.android.fragment.ChannelListFragment;
import com.milalia.eptt.android.viewmodel.ChannelListViewModel;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.ListManagementResponse;

import java.util.ArrayList;

import lombok.RequiredArgsConstructor;

/**
 * A {@link View.OnClickListener} for click events in a {@link ChannelListAdapter}.
 */
@RequiredArgsConstructor
public final class ChannelListClickListener implements View.OnClickListener {
    public final ChannelListAdapter adapter;
    public final ChatChannelItem channel;
    /**
     * 0 to 4 select a specific action; every other value, including negatives, falls to the
     * removal branch.
     */
    public final int kind;

    @Override
    public void onClick(final View v) {
        // kind selects which row action this listener performs
        switch (kind) {
            case 0: {
                // The keyboard is hidden after the action is queued, and only when the adapter has
                // a host.
                adapter.viewStateCache.dispatch(
                        new ChannelListAdapter$ChannelListViewHolderGroupEntry$bind$1$1$1$1(channel));
                ChannelItemListener host = adapter.host;
                if (host != null) {
                    ((BaseFragment) host).hideKeyboard();
                }
                return;
            }
            case 1: {
                // Unlike the other cases, this one uses execute rather than dispatch on
                // viewStateCache.
                adapter.viewStateCache.execute(
                        new ChannelListAdapter$ChannelListViewHolderGroupEntry$bind$1$4$1$1(channel));
                return;
            }
            case 2: {
                adapter.viewStateCache.dispatch(
                        new ChannelListAdapter$ChannelListViewHolderGroupEntry$registerTxButtonClickListener$1$1(channel));
                return;
            }
            case 3: {
                adapter.viewStateCache.dispatch(
                        new ChannelListAdapter$ChannelListViewHolderGroupEntry$registerRxButtonClickListener$1$1(channel));
                return;
            }
            case 4: {
                // Here the keyboard is hidden before the search-result action is queued, the
                // reverse of the order in case 0.
                ChannelItemListener host = adapter.host;
                if (host != null) {
                    ((BaseFragment) host).hideKeyboard();
                }
                adapter.viewStateCache.dispatch(
                        new ChannelListAdapter$ChannelListViewHolderSearchResult$bind$2$1(channel));
                return;
            }
            default: {
                // remove the channel from the list
                ListManagementResponse.LmEntry lmEntry = new ListManagementResponse.LmEntry();
                GroupList.Entry channelEntry = channel.entry;
                lmEntry.id = channelEntry.id;
                lmEntry.name = channelEntry.name;
                ChannelItemListener host = adapter.host;
                if (host != null) {
                    // The host is cast to BaseFragment, so a host of any other type throws
                    // ClassCastException here.
                    BaseFragment fragment = (BaseFragment) host;
                    String message = fragment.getString(R.string.channel_removed_from_list);
                    fragment.showToast(0, message);
                    fragment.getListManagementViewModel().removeFromList(lmEntry);
                    ChannelListViewModel viewModel = fragment.getChannelListViewModel();
                    // A fresh entry carrying the same id and name is built only so its id can be
                    // compared in the loop below.
                    GroupList.Entry removed = new GroupList.Entry();
                    removed.name = lmEntry.name;
                    removed.id = lmEntry.id;
                    ArrayList<GroupList.Entry> remaining = new ArrayList<>();
                    // Builds the entries to keep: every channel whose id differs from the removed
                    // one. For example, with ids 1, 2 and 3 and channel 2 removed, remaining holds
                    // the entries for 1 and 3.
                    for (ChatChannelItem item : viewModel.channelsUseCase.channelMap.values()) { GroupList.Entry entry = item.entry;
                        if (entry.id == removed.id) {
                            continue;
                        }
                        remaining.add(entry);
                    }
                    // Removing through values() also removes the matching keys from channelMap
                    // itself; contains relies on GroupList.Entry equality, while the loop above
                    // compared ids.
                    viewModel.channelsUseCase.channelMap.values().removeIf(item -> !remaining.contains(item.entry));
                    viewModel.refreshChannels();
                }
                // adapter.host is read again rather than reused, and refreshChannels runs a second
                // time whenever a host exists.
                ChannelItemListener host1 = adapter.host;
                if (host1 != null) {
                    ((BaseFragment) host1).getChannelListViewModel().refreshChannels();
                }
                return;
            }
        }
    }
}
