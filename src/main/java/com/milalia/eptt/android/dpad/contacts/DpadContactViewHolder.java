/*
 * Base view holder for contact rows on the d-pad contact list. Subclasses bind a ChatContactItem,
 * and these methods find the item at the holder's adapter position and report focus back to the
 * owning adapter. updateFocusedContact reads the item through getFocusedContact and dispatches a
 * focus notifier on the adapter's pendingFocus. It then writes an entry id into the adapter's
 * focusedPosition, which every holder of that adapter shares.
 */
package com.milalia.eptt.android.dpad.contacts;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dpad.contacts.DpadContactListAdapter;

import app.chat.ChatContactItem;

import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

public abstract class DpadContactViewHolder extends RecyclerView.ViewHolder {

    public final DpadContactListAdapter adapter;

    public abstract void bind(ChatContactItem item);

    public DpadContactViewHolder(DpadContactListAdapter adapter, ViewDataBinding viewSource) {
        super(viewSource.getRoot());
        this.adapter = adapter;
    }

    public final ChatContactItem getFocusedContact() {
        ChatContactItem focusedContact = null;
        Debugger.v("DCLA", getPosition() + " " + adapter.items.size());

        // getPosition() is -1 while the holder has no position, and the upper check covers a list
        // that has shrunk. In either case the method returns null instead of throwing.
        if (getPosition() > -1 && getPosition() < adapter.items.size()) {
            Debugger.v("DCLA", String.valueOf(adapter.items.get(getPosition())));
            focusedContact = adapter.items.get(getPosition());
        }

        return focusedContact;
    }

    public final void updateFocusedContact() {
        ChatContactItem contact = getFocusedContact();
        DpadContactListAdapter adapter = this.adapter;
        // The notifier is built and dispatched even when contact is null, so pendingFocus
        // listeners also receive focus moves onto rows with no item.
        DpadContactFocusNotifier focusEvent = new DpadContactFocusNotifier(contact);
        adapter.pendingFocus.dispatch(focusEvent);
        List.Entry entry;
        int id;

        // focusedPosition holds the focused entry's id, not the adapter position. With no item or
        // no entry, the previous value is written back unchanged.
        if (contact != null && (entry = contact.entry) != null) {
            id = entry.id;
        } else {
            id = adapter.focusedPosition;
        }
        adapter.focusedPosition = id;
    }
}
