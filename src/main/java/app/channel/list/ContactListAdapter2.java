/*
 * Feeds a RecyclerView with contact rows kept in contacts. setContacts, and setFilteredListData
 * through it, replace the rows with copies of the given items through a ContactDiffCallback diff.
 * Each row's divider and searchResult flags pick a divider, search or contact holder; holders of
 * the ContactListViewHolderBase kind draw through bindContact and the rest through bind. Helpers
 * find a contact's row by id, report whether any row is selected and redraw a single row.
 */
package app.channel.list;

import androidx.recyclerview.widget.DiffUtil;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import app.events2.ActionDispatcher;
import app.chat.ChatContactItem;
import adapters.ContactSelectionCallback;
import app.diff.ContactDiffCallback;
import app.network.ConfigurationUseCase;
import app.ui.binding.ConstraintImageTextBaseBinding;
import app.ui.binding.ContainerBaseBinding;
import app.ui.binding.ImageButtonBaseBinding;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.adapter.ContactBaseViewHolder;
import com.milalia.eptt.android.adapter.ContactListViewHolderContactItem;
import com.milalia.eptt.android.adapter.ContactViewType;
import com.milalia.eptt.android.adapter.ContactListViewHolderSearchItem;
import com.milalia.eptt.android.adapter.ContactListViewHolderBase;
import com.milalia.eptt.core.common.ContactList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ContactListAdapter2 extends RecyclerView.Adapter {
    public ContactActionListener selectionListener;
    public final ServiceCallback2 listener;
    public final ContactSelectionCallback contactSource;

    public final ActionDispatcher selectedCache;
    public final ActionDispatcher pendingCache;
    public final ArrayList<ChatContactItem> contacts;
    public final ArrayList filteredContacts;

    public ContactListAdapter2(ServiceCallback2 listener, ContactSelectionCallback contactSource) {
        this.listener = listener;
        this.contactSource = contactSource;
        this.selectedCache = new ActionDispatcher();
        this.pendingCache = new ActionDispatcher();
        this.contacts = new ArrayList();
        this.filteredContacts = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions give the id -1 instead of throwing.
        if (position > -1 && position < this.contacts.size()) {
            Object object = contacts.get(position);
            return ((ChatContactItem) object).entry.id;
        }
        return -1;
    }

    @Override
    public final int getItemViewType(int position) {
        ContactViewType contactListAdapter$ViewType;
        // An out-of-range position maps to UNKNOWN, and onCreateViewHolder builds a contact entry
        // holder for it.
        if (position > -1 && position < this.contacts.size()) {
            // divider is tested before searchResult, so an item with both flags becomes a divider.
            contactListAdapter$ViewType = this.contacts.get(position).divider ? ContactViewType.DIVIDER :
                    this.contacts.get(position).searchResult ? ContactViewType.SEARCH_RESULT :
                            ContactViewType.CONTACT_ENTRY;
        } else {
            contactListAdapter$ViewType = ContactViewType.UNKNOWN;
        }
        return contactListAdapter$ViewType.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of this base kind bind through bindContact; anything else is cast to
        // ContactBaseViewHolder, so a holder of neither kind throws ClassCastException.
        if (viewHolder instanceof ContactListViewHolderBase) {
            ((ContactListViewHolderBase) viewHolder).bindContact(this.contacts.get(position));
            return;
        }
        ContactBaseViewHolder holder = (ContactBaseViewHolder) viewHolder;
        int itemType = this.getItemViewType(position);
        ChatContactItem item = this.contacts.get(position);
        holder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int itemType) {
        RecyclerView.ViewHolder holder;
        if (itemType == ContactViewType.DIVIDER.ordinal()) {
            LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
            ContainerBaseBinding containerBaseBinding = (ContainerBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_divider_item, recyclerView, false);
            holder = new ChannelDividerViewHolder(this, containerBaseBinding);
        } else if (itemType == ContactViewType.SEARCH_RESULT.ordinal()) {
            LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
            ImageButtonBaseBinding imageButtonBaseBinding = (ImageButtonBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_search_item, recyclerView, false);
            holder = new ContactListViewHolderSearchItem(this, imageButtonBaseBinding);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
            ConstraintImageTextBaseBinding constraintImageTextBaseBinding = (ConstraintImageTextBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.contact_list_item, recyclerView, false);
            holder = new ContactListViewHolderContactItem(this, constraintImageTextBaseBinding);
        }
        return holder;
    }

    /**
     * Returns -1 when the contact is not found, including when the list is empty.
     */
    public final int indexOfContact(ContactList.Entry entry) {
        ArrayList arrayList = this.contacts;
        int n = 0;
        // entry is read only when the list has rows, so a null entry passes on an empty list;
        // matching is by entry.id and returns the first hit.
        if (arrayList != null && !arrayList.isEmpty()) {
            for (Object chatContactItem : arrayList) {
                ChatContactItem chatContactItem2 = (ChatContactItem)chatContactItem;
                if (chatContactItem2.entry.id == entry.id) {
                    return n;
                }
                ++n;
            }
            return -1;
        }
        return -1;
    }

    public final boolean hasSelected() {
        Iterable iterable = this.contacts;
        // An empty list answers false at once; otherwise the loop stops at the first selected
        // contact.
        boolean bl = iterable instanceof Collection && ((Collection)iterable).isEmpty();
        boolean bl2 = false;
        if (bl) return false;
        for (Object chatContactItem : iterable) {
            if (!((ChatContactItem)chatContactItem).selected) continue;
            bl2 = true;
            break;
        }
        return bl2;
    }

    public final void setContacts(ArrayList data, ConfigurationUseCase configurationUseCase) {
        // The list keeps what each item's copy() returns, not the caller's items, so the diff
        // compares the current rows with these new objects.
        ArrayList copies = new ArrayList();
        Iterator iterator = data.iterator();
        while (iterator.hasNext()) {
            ChatContactItem item = (ChatContactItem)iterator.next();
            copies.add(item.copy());
        }
        // The diff must run before clear, since it reads contacts as the old list; clearing first
        // would report every row as inserted.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ContactDiffCallback(this.contacts, copies, configurationUseCase));
        this.contacts.clear();
        this.contacts.addAll(copies);
        // Dispatch comes after the swap so the adapter's count already matches the new list when
        // the RecyclerView applies the changes.
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Shows a newly filtered list: the entries still selected are marked in it, then it replaces
     * the rows through the same diff as {@link #setContacts}.
     */
    public final void setFilteredListData(ArrayList data, ContactList.Entry[] selectedEntries, ConfigurationUseCase configurationUseCase) {
        // Marking comes first so that the copies setContacts takes are made from items that
        // already carry the selection.
        app.snackbar.ContactSelection.setSelectedEntries(data, selectedEntries);
        setContacts(data, configurationUseCase);
    }

    /** Redraws the row at position; -1 (a contact not in the list) is ignored. */
    public final void notifyContactChanged(int position) {
        // The upper bound also skips positions past the end.
        if (position > -1 && position < this.contacts.size()) {
            notifyItemChanged(position);
        }
    }
}
