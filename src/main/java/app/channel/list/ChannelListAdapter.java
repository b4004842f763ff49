/*
 * Feeds a RecyclerView with channel rows held in items. setListData is how data comes in: it can
 * drop pinned items and sort, then diffs the old and new lists with ChannelDiffCallback, swaps the
 * contents, rebuilds the id-to-position map in indexById and dispatches the changes. Each row's
 * divider and searchResult flags choose one of three layouts and holders, and each holder draws
 * itself from its ChatChannelItem. ChannelViewHolder writes the focused channel id into
 * focusedPosition, which onViewAttachedToWindow reads to give focus back to that channel's row
 * when it is attached again.
 */
package app.channel.list;

import androidx.databinding.DataBindingUtil;


import app.events2.ActionDispatcher;
import app.chat.ChatChannelItem;
import app.contextmenu.ContextItem;
import app.diff.ChannelDiffCallback;
import app.network.ConfigurationUseCase;
import app.sort.ListComparator;
import app.ui.binding.ContainerBaseBinding;
import app.ui.binding.ImageButtonBaseBinding;
import app.ui.binding.ProgressButtonsBaseBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.adapter.ChannelListViewHolderBase;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ChannelListAdapter extends RecyclerView.Adapter {
    public enum ViewType {
        DIVIDER,
        SEARCH_RESULT,
        GROUP_ENTRY
    }

    public TouchListenerFactory touchListenerFactory;
    public final boolean sorted;
    /**
     * Holds a channel id rather than a row index: ChannelViewHolder stores its bound entry.id here
     * when its row gains focus, and -1 means no row has had focus.
     */
    public int focusedPosition;
    public final boolean hideHidden;
    public final ConfigurationUseCase diffCallbackFactory;
    public final boolean highlightFocused;
    public ChannelItemListener host;
    public final ActionDispatcher viewStateCache;
    public ChannelActionListener listener;
    /**
     * Holds ChatChannelItem objects; getItemId reads entry.id from each, so every entry must be
     * non-null.
     */
    public final ArrayList items;
    /**
     * Maps a channel id to its row index in items; filled by updateAdapterIndices and read by
     * refreshItem.
     */
    public final ConcurrentHashMap indexById;
    public ContextItem emptyState;

    public ChannelListAdapter(boolean hideHidden, boolean sorted, ConfigurationUseCase diffCallbackFactory, boolean highlightFocused) {
        this.hideHidden = hideHidden;
        this.sorted = sorted;
        this.diffCallbackFactory = diffCallbackFactory;
        this.highlightFocused = highlightFocused;
        this.focusedPosition = -1;
        this.viewStateCache = new ActionDispatcher();
        this.items = new ArrayList();
        this.indexById = new ConcurrentHashMap();
        this.emptyState = new ContextItem(-1, null);
    }

    /**
     * Defaults: pinned items kept, list sorted, no focused-row background.
     */
    public ChannelListAdapter(ConfigurationUseCase diffCallbackFactory) {
        this(false, true, diffCallbackFactory, false);
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        ChatChannelItem chatChannelItem = (ChatChannelItem)this.items.get(position);
        return chatChannelItem.entry.id;
    }

    @Override
    public int getItemViewType(int position) {
        // divider is tested first, so an item flagged as both divider and search result gets the
        // divider layout; the enum ordinal is the view type that onCreateViewHolder compares
        // against.
        ViewType viewType = ((ChatChannelItem) items.get(position)).divider ? ViewType.DIVIDER :
                ((ChatChannelItem) items.get(position)).searchResult ? ViewType.SEARCH_RESULT :
                        ViewType.GROUP_ENTRY;
        return viewType.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelListViewHolderBase holder = (ChannelListViewHolderBase)viewHolder;
        int itemType = this.getItemViewType(position);
        // Every holder built by onCreateViewHolder is a ChannelListViewHolderBase, so the row
        // draws itself from the item at this position.
        holder.bindChannel((ChatChannelItem)this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int itemType) {
        ChannelListViewHolderBase holder;
        if (itemType == ViewType.DIVIDER.ordinal()) {
            LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
            ContainerBaseBinding containerBaseBinding = (ContainerBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_divider_item, recyclerView, false);
            holder = new RecentHeaderAdapter(this, containerBaseBinding);
        } else if (itemType == ViewType.SEARCH_RESULT.ordinal()) {
            LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
            ImageButtonBaseBinding imageButtonBaseBinding = (ImageButtonBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_search_item, recyclerView, false);
            holder = new SearchResultViewHolder(this, imageButtonBaseBinding);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
            ProgressButtonsBaseBinding progressButtonsBaseBinding = (ProgressButtonsBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.channel_list_item, recyclerView, false);
            holder = new ChannelViewHolder(this, progressButtonsBaseBinding);
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        ChannelListViewHolderBase holder = (ChannelListViewHolderBase)viewHolder;
        // move focus back to the channel that last had it
        if (holder instanceof ChannelViewHolder && ((ChannelViewHolder) holder).focusedChannelId == focusedPosition) {
            holder.itemView.requestFocus();
        }
    }

    /**
     * Linear scan by entry.id that returns the first matching position, or -1 when no item has
     * that id.
     */
    public final int indexOfChannel(int channelId) {
        int n = 0;
        for (Object chatChannelItem2 : this.items) {
            if (((ChatChannelItem) chatChannelItem2).entry.id == channelId) {
                return n;
            }
            ++n;
        }
        return -1;
    }

    public final ChatChannelItem getItem(int position) {
        // Out-of-range positions, -1 included, give null instead of throwing.
        return position >= 0 && position < this.items.size() ? (ChatChannelItem)this.items.get(position) : null;
    }

    public final void refreshItem(int gid) {
        Debugger.v("CHLA", "refreshItem gid=" + gid + " " + this.indexById.containsKey(gid));
        // An id that was never indexed yields null and is ignored; otherwise only that one row is
        // redrawn.
        Integer n = (Integer)this.indexById.get(gid);
        if (n != null) {
            this.notifyItemChanged(n);
        }
    }

    public final void setListData(List data) {
        Debugger.v("CHLA", "setListData list");
        List object = data;
        // The filter drops items whose pinned flag is set; with hideHidden false the caller's list
        // is used as given.
        if (this.hideHidden) {
            ArrayList visible = new ArrayList();
            for (Object item : data) {
                if (((ChatChannelItem) item).pinned) continue;
                visible.add(item);
            }
            object = visible;
        }
        // Works on a copy, so sorting never reorders the caller's list.
        ArrayList newItems = new ArrayList(object);
        if (this.sorted && newItems.size() > 1) {
            newItems.sort(new ListComparator(4));
        }
        ArrayList list = this.items;
        // calculateDiff runs at once and reads items as the old list, so it must come before
        // clear; clearing first would diff against an empty list and report every row as inserted.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ChannelDiffCallback(list, newItems, this.diffCallbackFactory));
        list.clear();
        list.addAll(newItems);
        // The index is rebuilt from the new contents before changes are dispatched, so refreshItem
        // maps ids to the new positions.
        this.updateAdapterIndices();
        diffResult.dispatchUpdatesTo(this);
        // After the diff's moves and inserts are dispatched, every row is marked changed, so rows
        // the diff judged identical are rebound too.
        for (int i = 0; i < list.size(); i++) {
            this.notifyItemChanged(i);
        }
    }

    public final void updateAdapterIndices() {
        int n = 0;
        for (Object chatChannelItem : this.items) {
            ChatChannelItem chatChannelItem2 = (ChatChannelItem)chatChannelItem;
            // A duplicated id ends up mapped to its last position, since later puts overwrite
            // earlier ones.
            this.indexById.put(chatChannelItem2.entry.id, n);
            n = n + 1;
        }
        Debugger.v("CHLA", "updateAdapterIndices: " + this.indexById);
    }

    /** Rows were moved by a drag (ChannelListReorderCallback): the id-to-position index follows them. */
    public final void onItemsReordered() {
        updateAdapterIndices();
    }
}
