/*
 * Supplies RecyclerView rows for the dpad contact list from the items list, choosing one of three
 * holder types per row. getItemViewType classifies each ChatContactItem, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder hands the item to that holder's
 * bind. Row ids come from each item's entry id, and focusedItemId lets onViewAttachedToWindow
 * return focus to a row when it is attached again. The lookup methods scan items by entry id, so
 * callers such as refreshEntry can redraw a single row.
 */
package dpad.contacts;

import androidx.databinding.DataBindingUtil;


import app.ui.binding.ContainerBaseBinding;
import app.ui.binding.ConstraintImageTextBaseBinding;
import app.ui.binding.ImageButtonBaseBinding;

import app.chat.ChatContactItem;

import app.events2.ActionDispatcher;
import app.channel.list.ContactActionListener;
import listeners.ListenerNotifier;

import app.network.ConfigurationUseCase;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.adapter.ContactViewType;
import com.milalia.eptt.android.dpad.contacts.DpadContactItemViewHolder;
import com.milalia.eptt.android.dpad.contacts.DpadContactViewHolder;
import com.milalia.eptt.android.dpad.contacts.DpadSearchViewHolder;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Iterator;

// Adapter of the dpad contact list: contact rows, search result rows and dividers.
public final class DpadContactListAdapter extends RecyclerView.Adapter {
    public final ConfigurationUseCase configurationUseCase;
    public final DpadFragmentHolder fragmentHolder;
    /**
     * Rows in display order. Every position argument and every lookup below indexes into this
     * list, and each element's entry is dereferenced without a null check.
     */
    public final ArrayList<ChatContactItem> items;
    public final ListenerNotifier<Object> pendingSelections;
    public final ListenerNotifier<ContactActionListener> pendingRequests;
    public final ActionDispatcher pendingFocus;
    public int focusedPosition;
    /**
     * Entry id of the row that should regain focus when attached; -1 turns off the check in
     * onViewAttachedToWindow.
     */
    public long focusedItemId;

    public DpadContactListAdapter(ConfigurationUseCase configurationUseCase, DpadFragmentHolder fragmentHolder) {
        this.configurationUseCase = configurationUseCase;
        this.fragmentHolder = fragmentHolder;
        this.items = new ArrayList<>();
        this.pendingSelections = new ListenerNotifier<>();
        this.pendingRequests = new ListenerNotifier<>();
        this.pendingFocus = new ActionDispatcher();
        this.focusedPosition = -1;
        this.focusedItemId = -1L;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        long id;
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), yield -1 instead of
        // throwing.
        if (-1 < position && position < this.items.size()) {
            id = this.items.get(position).entry.id;
        } else {
            id = -1;
        }
        return id;
    }

    @Override
    public final int getItemViewType(int position) {
        if (-1 < position && position < this.items.size()) {
            // Divider is checked before search result, so an item flagged as both is drawn as a
            // divider; an item with neither flag is a plain contact row.
            return this.items.get(position).divider ? ContactViewType.DIVIDER.ordinal() :
                    this.items.get(position).searchResult ? ContactViewType.SEARCH_RESULT.ordinal() :
                    ContactViewType.CONTACT_ENTRY.ordinal();
        }
        else {
            // UNKNOWN matches neither comparison in onCreateViewHolder, so it falls through to the
            // contact row layout and DpadContactItemViewHolder.
            return ContactViewType.UNKNOWN.ordinal();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every branch of onCreateViewHolder creates a DpadContactViewHolder subclass, so this
        // cast holds; divider holders ignore the item.
        DpadContactViewHolder h = (DpadContactViewHolder) holder;
        h.bind(this.items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DpadContactViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // View types are compared by enum ordinal, matching the values getItemViewType returns.
        if (viewType == ContactViewType.DIVIDER.ordinal()) {
            LayoutInflater dividerInflater = LayoutInflater.from(parent.getContext());
            ContainerBaseBinding binding = DataBindingUtil.inflate(dividerInflater, R.layout.item_dpad_contact_item, parent, false);
            viewHolder = new ContactEntryViewHolder(this, binding);
        } else if (viewType == ContactViewType.SEARCH_RESULT.ordinal()) {
            LayoutInflater searchInflater = LayoutInflater.from(parent.getContext());
            ImageButtonBaseBinding binding = DataBindingUtil.inflate(searchInflater, R.layout.dpad_item_search_view, parent, false);
            viewHolder = new DpadSearchViewHolder(this, binding);
        } else {
            ConstraintImageTextBaseBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.dpad_item_contact_list, parent, false);
            viewHolder = new DpadContactItemViewHolder(this, binding);
        }
        return viewHolder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        DpadContactViewHolder h = (DpadContactViewHolder) holder;
        // Give focus back to the row of the remembered item once it is attached again.
        if (this.focusedItemId > -1) {
            // Only the row whose item id equals focusedItemId asks for focus; other rows leave
            // focus unchanged, and the log records whether the request succeeded.
            if (h.getItemId() == this.focusedItemId) {
                boolean isFocused = h.itemView.requestFocus();
                ChatContactItem item = h.getFocusedContact();
                ContactList.Entry contact = item != null ? item.entry : null;
                Debugger.sv("DCLA", "onViewAttachedToWindow requestFocus focused=" + isFocused + ",name=" + (contact != null ? contact.username : null) + ",itemId=" + h.getItemId() + ",pos=" + h.getLayoutPosition());
            }
        }
    }

    /**
     * Linear scan that returns the first index whose entry id equals entryId, or -1; with
     * duplicate ids the earliest row wins.
     */
    public final int indexOfId(int entryId) {
        Iterator items = this.items.iterator();
        int i = 0;
        int newPos = -1;
        while (true) {
            if (!items.hasNext()) {
                break;
            }
            if (((ChatContactItem) items.next()).entry.id == entryId) {
                newPos = i;
                break;
            }
            i++;
        }
        return newPos;
    }

    /** The position of the row whose entry has the given id (the focused item's), -1 when none. */
    public final int positionOf(int itemId) {
        return indexOfId(itemId);
    }

    /**
     * Matches on the id of the given item's entry rather than on object identity, so a different
     * ChatContactItem with the same id is found. A null item or a null inner entry scans to the
     * end and returns -1.
     */
    public final int indexOfEntry(ChatContactItem entry) {
        Iterator items = this.items.iterator();
        int i = 0;
        while (true) {
            if (!items.hasNext()) {
                return -1;
            }
            ContactList.Entry contactEntry = ((ChatContactItem) items.next()).entry;
            if (entry != null) {
                List.Entry target = entry.entry;
                if (target != null && contactEntry.id == target.id) {
                    return i;
                }
            }
            i++;
        }
    }

    /**
     * Redraws only the row whose entry id equals the reported contact's id, using the same
     * first-match scan as indexOfId. ContactSelectionListener calls it through the fragment's
     * viewAdapter.
     */
    public final void refreshEntry(ContactList.Entry contact) {
        Iterator it = this.items.iterator();
        int i = 0;
        int position = -1;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (((ChatContactItem) it.next()).entry.id == contact.id) {
                position = i;
                break;
            }
            i++;
        }
        this.notifyItemChanged(position);
    }
}
