/*
 * Shows contacts in a recycler list: each row is a ChatContactItem that gets a presence or blocked
 * icon, a formatted name, and an activated root when the item is in the holder adapter's
 * selectedItems. setItems refills the one items list in place, and getItemCount, onBindViewHolder
 * and indexOfContact all read that same list. onCreateViewHolder inflates the contact_list_item
 * layout and wraps it in a ContactItemViewHolder tied to this adapter, and onBindViewHolder then
 * fills that holder's binding for one position.
 */
package app.channel.list;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import app.text.Checks;
import app.ui.recycler.ContactViewHolder;
import app.ui.recycler.RecyclerAdapter;

import app.ui.binding.ConstraintImageTextBaseBinding;

import app.chat.ChatContactItem;

import app.snackbar.StatusIconMapper;

import app.events2.ActionDispatcher;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.adapter.ContactItemViewHolder;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.core.common.ContactList;

import java.util.ArrayList;

public final class ContactListAdapter extends RecyclerAdapter {
    /**
     * Rows shown as activated; membership is tested with contains, so it depends on the items'
     * equals.
     */
    public final ArrayList<Object> selectedItems = new ArrayList<>();
    public final ArrayList<Object> items = new ArrayList<>();

    public final ActionDispatcher sorter = new ActionDispatcher();

    /** The rows shown now. */
    public final java.util.List<Object> getCurrentList() {
        return this.items;
    }

    /** Replaces the rows with the given ones; the selection is kept. */
    public final void setItems(java.util.List<?> newItems) {
        // Clearing and refilling the same list object means a list obtained earlier from
        // getCurrentList shows the new rows as well.
        this.items.clear();
        this.items.addAll(newItems);
    }

    /** The position of the contact's row; -1 when it has none. */
    public final int indexOfContact(ContactList.Entry entry) {
        for (int i = 0; i < this.items.size(); i++) {
            Object item = this.items.get(i);
            // Only ChatContactItem rows can match, compared by contact id, and the first match
            // wins; for items [other row, contact id 7], a lookup of id 7 returns 1.
            if (item instanceof ChatContactItem && ((ChatContactItem) item).entry.id == entry.id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(int position, ContactViewHolder holder) {
        ContactItemViewHolder viewHolder = (ContactItemViewHolder) holder;
        Object chat = this.items.get(position);
        Checks.checkNotNullExpressionValue("get(...)", chat);

        // Every bound row is assumed to be a ChatContactItem; any other row type fails this cast.
        ChatContactItem chatItem = (ChatContactItem) chat;
        ConstraintImageTextBaseBinding binding = viewHolder.binding;
        View rootLayout = binding.rootLayout;
        boolean isActivated = viewHolder.adapter.selectedItems.contains(chatItem);
        rootLayout.setActivated(isActivated);

        ContactList.Entry entry = chatItem.entry;
        View secondImage = binding.secondImage;

        // A blocked contact always shows the blocked icon whatever its presence; only the presence
        // branch sets the tag, to the icon resource used.
        if (entry.blocked) {
            secondImage.setBackgroundResource(R.drawable.user_blocked);
        } else {
            Number resId = (Integer) StatusIconMapper.ICON_RES_BY_STATE.get(entry.presence);
            // When the presence has no mapped icon, neither the background nor the tag is changed
            // here, so the view keeps what it had before.
            if (resId != null) {
                int iconRes = resId.intValue();
                secondImage.setBackgroundResource(iconRes);
                secondImage.setTag(Integer.valueOf(iconRes));
            }
        }

        String displayName = ParticipantNames.formatContactEntry(entry, false);
        binding.labelView.setText(displayName);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Checks.checkNotNullParameter("parent", parent);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        ConstraintImageTextBaseBinding selectChatContactsBinding = (ConstraintImageTextBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.contact_list_item, parent, false);
        Checks.checkNotNullExpressionValue("inflate(...)", selectChatContactsBinding);
        return new ContactItemViewHolder(this, selectChatContactsBinding);
    }
}
