/*
 * Binds one contact row: a formatted name, the selected state, a presence icon, and a star that
 * marks the default callee, a favorite or neither. The star's click goes to RowClickListener kind
 * 0, which toggles the favorite. The long-press menu queues an action on the adapter's
 * pendingCache with the row's entry, which getContact looks up from the current binding position.
 */
package com.milalia.eptt.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.channel.list.ContactListAdapter2;
import app.ui.binding.ConstraintImageTextBaseBinding;
import app.ui.handlers.ContactListCallback;
import app.snackbar.StatusIconMapper;
import app.chat.ChatContactItem;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.List;

public final class ContactListViewHolderContactItem extends ContactListViewHolderBase {
    /**
     * The same adapter the base class keeps in its own field, held again under this subclass's
     * name.
     */
    public final ContactListAdapter2 adapter4;
    public final ConstraintImageTextBaseBinding binding;

    public ContactListViewHolderContactItem(ContactListAdapter2 adapter, ConstraintImageTextBaseBinding binding) {
        super(adapter, binding);
        this.adapter4 = adapter;
        this.binding = binding;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Unlike the base class, a missing contact does not stop the menu here: a null entry is
        // passed to the queued action.
        ContactList.Entry entryInstance1;
        ChatContactItem item = getContact();
        if(item != null) {
            entryInstance1 = item.entry;
        }else {
            entryInstance1 = null;
        }

        adapter4.pendingCache.execute(
                new ContactListAdapter$ContactListViewHolderContactListItem$onCreateContextMenu$1$1(entryInstance1, menu, adapter4, this));
    }
    @Override
    public void bindContact(final ChatContactItem contact) {
        final ImageView ivDefault = binding.firstImage;
        final TextView tvAdapter = binding.labelView;

        final ContactList.Entry entryInstance = contact.entry;
        // An empty formatted name falls back to a localized placeholder string.
        String label = ParticipantNames.formatContactEntry(entryInstance, false);
        if(label.length() == 0) {
            label = binding.getRoot().getContext().getString(R.string.contact_info_not_available);
        }
        tvAdapter.setText(label);
        // A new listener is attached on every bind, so the star acts on the contact bound now and
        // not on one from an earlier bind.
        ivDefault.setOnClickListener(new RowClickListener(adapter4, contact, this, 0));

        View itemView = binding.getRoot();
        // The row's selected state mirrors the contact's selected flag, which onContactClick
        // toggles.
        itemView.setSelected(contact.selected);


        ImageView ivPresence = binding.secondImage;
        boolean blocked = contact.entry.blocked;
        // Blocked takes precedence over any presence value; the tag strings set here describe the
        // icon in text form.
        if (blocked) {
            ivPresence.setBackgroundResource(R.drawable.user_blocked);
            Resources rsh = binding.getRoot().getContext().getResources();
            String string = rsh.getString(R.string.tag_presence_row_Blocked);
            ivPresence.setTag(string);
        } else {
            boolean hasActivePresence = contact.entry.hasPresence;
            // The generic icon is used only when the entry has no presence and its presence code
            // is not 2; with code 2 the mapped icon is shown even without hasPresence.
            if (!hasActivePresence && contact.entry.presence != 2) {
                ivPresence.setBackgroundResource(R.drawable.user_blue);
                Resources rsh2 = binding.getRoot().getContext().getResources();
                String stringUnknown = rsh2.getString(R.string.tag_presence_row_Radio);
                if (ivPresence != null) {
                    ivPresence.setTag(stringUnknown);
                }
            } else {
                int pres2 = contact.entry.presence;
                // StatusIconMapper derives both the background and the tag label from the same
                // presence code.
                StatusIconMapper.setIconBackground(ivPresence, pres2);
                Context context = binding.getRoot().getContext();
                int presenceState = contact.entry.presence;
                String presence = StatusIconMapper.getPresenceLabel(context, presenceState);
                if (ivPresence != null) {
                    ivPresence.setTag(presence);
                }
            }
        }
        // A star hidden as INVISIBLE is made visible again; a GONE star stays as it is.
        if (ivDefault.getVisibility() == View.INVISIBLE) {
            ivDefault.setVisibility(View.VISIBLE);
        }

        // The checks run in order: default callee, then favorite, then empty star. A favorite that
        // is also the default callee therefore shows the default-callee star.
        final List.Entry entryExample = DefaultCalleeUseCase.getDefaultContact();
        if (entryExample != null && entryExample.id == contact.entry.id) {
            ivDefault.setImageResource(R.drawable.ic_star_default_callee);
            String tails = binding.getRoot().getContext().getResources().getString(R.string.tag_favStar_DefaultCallee);
            ivDefault.setTag(tails);
            return;
        } else if (contact.entry.favorite) {
            ivDefault.setImageResource(R.drawable.ic_star_full);
            String speedDial =  binding.getRoot().getContext().getResources().getString(R.string.tag_favStar_Full);
            ivDefault.setTag(speedDial);
            return;
        } else{
            ivDefault.setImageResource(R.drawable.ic_star_empty);
            String favoriteOff = binding.getRoot().getContext().getResources().getString(R.string.tag_favStar_Empty);
            ivDefault.setTag(favoriteOff);
            return;
        }

    }
    /**
     * Returns the contact at getBindingAdapterPosition(), or null when that index is negative or not below
     * contacts.size().
     */
    public final ChatContactItem getContact() {
        if (getBindingAdapterPosition() >= 0) {
            if (getBindingAdapterPosition() < adapter4.contacts.size()) {

                return adapter4.contacts.get(getBindingAdapterPosition());
            }

        }
        return null;
    }
}
