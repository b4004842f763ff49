/*
 * Binds one search-result row of a contact list. The row is activated when the contact is selected
 * and shows the formatted name or a placeholder. Its image button is wired to a kind-6
 * ClickListenerAdapter. onSearchItemClick queues a per-item action on the adapter's selectedCache.
 */
package com.milalia.eptt.android.adapter;

import android.view.View;
import android.widget.TextView;

import app.channel.list.ContactListAdapter2;
import app.ui.binding.ImageButtonBaseBinding;
import app.chat.ChatContactItem;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.common.ui.ParticipantNames;

public final class ContactListViewHolderSearchItem extends ContactListViewHolderBase {
    public final ContactListAdapter2 adapter5;
    public final ImageButtonBaseBinding binding;

    public ContactListViewHolderSearchItem(ContactListAdapter2 adapter, ImageButtonBaseBinding binding) {
        super(adapter, binding);
        this.adapter5 = adapter;
        this.binding = binding;
    }

    public static void onSearchItemClick(final ContactListAdapter2 adapter, final ChatContactItem item) {
        adapter.selectedCache.execute(new ContactListAdapter$ContactListViewHolderSearchItem$bind$2$1(item));
    }
    @Override
    public void bindContact(final ChatContactItem contact) {
        View itemView = binding.layout;
        boolean selected = contact.selected;
        // This row uses the activated state for selection, whereas the contact row uses
        // setSelected.
        itemView.setActivated(selected);
        String string = ParticipantNames.formatContactEntry(contact.entry, false);
        if(string.length() == 0) {
            string = binding.getRoot().getContext().getString(R.string.contact_info_not_available);
        }
        TextView tvAdapter = binding.textView;
        tvAdapter.setText(string);
        View ivDefault = binding.imageButton;
        // Here the adapter comes first and the contact is the third argument with kind 6, unlike
        // the base constructor's call, which passes the holder first.
        ivDefault.setOnClickListener(new ClickListenerAdapter(adapter5, 6, contact));
    }

}
