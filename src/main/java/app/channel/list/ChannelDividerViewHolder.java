/*
 * Holder for divider rows in the contact list; bind ignores the item, so the row keeps its
 * inflated divider layout unchanged.
 */
package app.channel.list;

import app.chat.ChatContactItem;

import com.milalia.eptt.android.adapter.ContactBaseViewHolder;

public final class ChannelDividerViewHolder extends ContactBaseViewHolder {

    public ChannelDividerViewHolder(ContactListAdapter2 adapter, androidx.databinding.ViewDataBinding binding) {
        super(adapter, binding);
    }

    @Override
    public void bind(ChatContactItem chatContactItem) {
        // do nothing
    }
}
