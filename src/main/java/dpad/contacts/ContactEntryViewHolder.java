package dpad.contacts;

import androidx.databinding.ViewDataBinding;

import app.chat.ChatContactItem;

import com.milalia.eptt.android.dpad.contacts.DpadContactViewHolder;

// View holder for divider rows; there is nothing to bind.
public final class ContactEntryViewHolder extends DpadContactViewHolder {
    public ContactEntryViewHolder(DpadContactListAdapter adapter, ViewDataBinding binding) {
        super(adapter, binding);
    }

    @Override
    public final void bind(ChatContactItem item) {
    }
}
