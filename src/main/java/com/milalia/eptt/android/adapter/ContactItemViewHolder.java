package com.milalia.eptt.android.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.list.ContactListAdapter;
import app.ui.binding.ConstraintImageTextBaseBinding;
import app.ui.recycler.ContactViewHolder;

/**
 * One row of the contact picker (ContactListAdapter). A click picks the row's contact or drops it
 * again: the adapter's selectedItems holds the picked rows, shown as the row's activated state.
 */
public final class ContactItemViewHolder extends ContactViewHolder implements View.OnClickListener {
    public final ContactListAdapter adapter;
    public final ConstraintImageTextBaseBinding binding;

    public ContactItemViewHolder(ContactListAdapter adapter, ConstraintImageTextBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        binding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= adapter.items.size()) {
            return;
        }
        Object item = adapter.items.get(position);
        if (!adapter.selectedItems.remove(item)) {
            adapter.selectedItems.add(item);
        }
        adapter.notifyItemChanged(position);
    }
}
