package com.milalia.eptt.android.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.list.ContactListAdapter2;
import app.chat.ChatContactItem;

/**
 * Base of the contact list's row holders: each row kind binds its contact item in its own way.
 */
public abstract class ContactBaseViewHolder extends RecyclerView.ViewHolder {

    public final ContactListAdapter2 adapter;

    public ContactBaseViewHolder(ContactListAdapter2 adapter, ViewDataBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
    }

    public abstract void bind(ChatContactItem item);
}
