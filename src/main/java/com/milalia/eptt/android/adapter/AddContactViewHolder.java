/*
 * Holds one row of an add-contacts list and toggles that row's contact in the adapter's selected
 * set when the row is tapped. The constructor sets the root layout's click listener once.
 * toggleContactSelection flips the row's activated state and adds or removes the contact at the
 * holder's binding position. It then dispatches a follow-up action through the adapter's sorter
 * and asks the adapter to redraw that row.
 */
package com.milalia.eptt.android.adapter;

import androidx.recyclerview.widget.RecyclerView;


import app.channel.list.ContactListAdapter;
import app.ui.binding.ConstraintImageTextBaseBinding;
import app.chat.ChatContactItem;

import android.view.View;

public final class AddContactViewHolder extends RecyclerView.ViewHolder {
    public final ContactListAdapter adapter;
    public final ConstraintImageTextBaseBinding binding;

    public AddContactViewHolder(final ContactListAdapter adapter, final ConstraintImageTextBaseBinding binding) {
        super(binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;
        // Kind 1 tells ClickListenerAdapter which action to run for this holder; the listener is
        // set here once, not on each bind.
        binding.rootLayout.setOnClickListener(new ClickListenerAdapter(this, 1, adapter));
    }

    public static void toggleContactSelection(AddContactViewHolder holder, ContactListAdapter adapter) {
        View root = holder.binding.rootLayout;
        // The activated flag flips before the lookup below, so it changes even when no contact is
        // found at the position.
        root.setActivated(!root.isActivated());
        // A position of -1 (no binding) or one at or past the end of items yields null and leaves
        // selectedItems unchanged.
        final ChatContactItem contact = holder.getBindingAdapterPosition() >= 0 && holder.getBindingAdapterPosition() < holder.adapter.items.size() ?
                (ChatContactItem) holder.adapter.items.get(holder.getBindingAdapterPosition()) : null;
        if (contact != null) {
            // Membership decides the direction: a contact already in selectedItems is removed and
            // any other is added, so two taps restore the original set.
            if (adapter.selectedItems.contains(contact)) {
                adapter.selectedItems.remove(contact);
            } else {
                adapter.selectedItems.add(contact);
            }
        }
        adapter.sorter.dispatch(new AddContactsAdapter$AddContactViewHolder$1$2(adapter));
        // refresh the toggled row
        adapter.notifyItemChanged(holder.getBindingAdapterPosition());
    }

}
