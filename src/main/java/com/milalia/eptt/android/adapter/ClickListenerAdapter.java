package com.milalia.eptt.android.adapter;

import android.view.View;

import app.channel.list.ContactListAdapter;
import app.channel.list.ContactListAdapter2;
import app.channel.list.ImageAttachmentState;
import app.channel.list.ImageViewHolder;
import app.chat.ChatContactItem;
import app.chat.ChatGroupItem;
import app.messaging.ChatMessageMetaData;

import com.milalia.eptt.jcommon.Debugger;

/**
 * The list rows' click listeners, one class for several rows: {@code kind} picks the row, {@code first} and {@code second} are what the row handed in.
 * 1: an add-contact row toggles its contact (holder, adapter); 3: an attached image's detach
 * button removes it (attachments, holder); 5: a contact row is tapped (holder, adapter); 6: a
 * contact search result is tapped (adapter, contact); 8: a group search result is closed (adapter,
 * group); 9: a message row opens its conversation through the adapter's selection listener
 * (message, adapter). Other kinds only log.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public ClickListenerAdapter(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                AddContactViewHolder.toggleContactSelection((AddContactViewHolder) first, (ContactListAdapter) second);
                break;
            case 3:
                ((ImageAttachmentState) first).removeAt(((ImageViewHolder) second).getBindingAdapterPosition());
                break;
            case 5:
                ContactListViewHolderBase.onContactClick((ContactListViewHolderBase) first, (ContactListAdapter2) second);
                break;
            case 6:
                ContactListViewHolderSearchItem.onSearchItemClick((ContactListAdapter2) first, (ChatContactItem) second);
                break;
            case 8:
                GroupListViewHolderSearchResult.removeGroup$lambda((GroupListAdapter) first, (ChatGroupItem) second);
                break;
            case 9: {
                MessageListAdapter adapter = (MessageListAdapter) second;
                if (adapter.selectionHolder != null && first != null) {
                    adapter.selectionHolder.onChannelUpdated((ChatMessageMetaData) first);
                }
                break;
            }
            default:
                Debugger.w("CLA", "click of kind " + kind + " has no action");
                break;
        }
    }
}
