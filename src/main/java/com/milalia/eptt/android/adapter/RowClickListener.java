/*
 * Handles taps for contact and group rows, and the meaning of its three untyped fields depends on
 * kind. Kind 0 toggles a contact's favorite and kind 1 a group's favorite, each skipped for the
 * default callee and each showing a toast first. Any other kind toggles a group row's activated
 * state and queues two actions for the group adapter. Each branch casts the fields to the types it
 * expects, so a wrong pairing of kind and arguments throws ClassCastException at click time.
 */
package com.milalia.eptt.android.adapter;

import android.view.View;

import app.channel.list.ContactListAdapter2;
import app.ui.handlers.ContactListCallback;
import app.chat.ChatContactItem;
import app.chat.ChatGroupItem;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import lombok.RequiredArgsConstructor;

/**
 * A {@link View.OnClickListener} for contact and group list items.
 */
@RequiredArgsConstructor
public final class RowClickListener implements View.OnClickListener {
    /**
     * The contact adapter for kind 0, the group adapter for kind 1, and the group row holder for
     * any other kind.
     */
    public final Object owner;
    /**
     * The contact for kind 0, the group for kind 1, and the group adapter otherwise.
     */
    public final Object item;
    /**
     * The contact row holder for kind 0, the group row holder for kind 1, and a group entry
     * otherwise.
     */
    public final Object holder;
    public final int kind;

    @Override
    public void onClick(final View v) {
        switch (kind) {
            case 0: {
                final ContactListAdapter2 adapter1 = (ContactListAdapter2) owner;
                final ChatContactItem contact = (ChatContactItem) item;
                final ContactListViewHolderContactItem holder2 = (ContactListViewHolderContactItem) holder;
                final ContactList.Entry entry1 = contact.entry;
                final List.Entry entry2 = DefaultCalleeUseCase.getDefaultContact();
                // The default callee's favorite is not toggled here; for example, if the default
                // contact has id 7, tapping the star on contact 7 does nothing.
                if (!(entry2 != null && entry2.id == entry1.id)) {
                    // The contact is re-read from the holder's current position instead of using
                    // the captured one, so the toggle acts on the row the holder shows at tap
                    // time.
                    final ChatContactItem item1 = holder2.getContact();
                    if (item1 != null) {
                        final boolean fav = item1.entry.favorite;
                        if (fav) {
                            // adapter1.listener is cast to ContactListFragment, so this branch
                            // needs that listener type.
                            ContactListFragment contactListFragment = (ContactListFragment) adapter1.listener;
                            String msg = contactListFragment.getString(R.string.removing_favorite);
                            contactListFragment.showToast(0, msg);
                            contactListFragment.getContactListViewModel().setFavoriteContact(item1.entry, false);

                        } else {
                            ContactListFragment contactListFragment = (ContactListFragment) adapter1.listener;
                            String msg = contactListFragment.getString(R.string.adding_favorite);
                            contactListFragment.showToast(0, msg);
                            contactListFragment.getContactListViewModel().setFavoriteContact(item1.entry, true);
                        }
                    }
                    return;
                }
                return;
            }
            case 1: {
                final GroupListAdapter adapter = (GroupListAdapter) owner;
                final ChatGroupItem group = (ChatGroupItem) item;
                final GroupListViewHolderItem holder1 = (GroupListViewHolderItem) holder;
                final GroupListFragment frag = adapter.listener;
                // The group branch asks the fragment for the default-callee test, while the
                // contact branch compares ids directly.
                if (!frag.isGroupDefaultCallee(group.entry)) {
                    final ChatGroupItem item = holder1.getGroup();
                    if (item != null) {
                        final boolean fav = item.entry.favorite;
                        String msg;
                        if (fav) {
                            msg = frag.getString(R.string.removing_favorite);
                            frag.showToast(0, msg);
                        } else {
                            msg = frag.getString(R.string.adding_favorite);
                            frag.showToast(0, msg);
                        }
                        // The new value is the inverse of the favorite flag read at tap time, the
                        // same flag that chose the toast text above.
                        frag.getViewModel().groupListUseCase.setFavoriteGroup(item.entry, !item.entry.favorite);
                    }
                    return;
                }
                return;
            }
            default: {
                final GroupListViewHolderItem viewHolder = (GroupListViewHolderItem) owner;
                final GroupListAdapter adapter2 = (GroupListAdapter) item;
                final GroupList.Entry entry3 = (GroupList.Entry) holder;
                Debugger.i("GLA", "tapped a group item");
                View rootView = viewHolder.binding.getRoot();
                // The row's activated state flips locally first; the dismiss action goes to
                // updateRunner before the activated action goes to attachedStateRunner.
                rootView.setActivated(!rootView.isActivated());
                adapter2.updateRunner.execute(GroupListItemDismissAction.INSTANCE);
                adapter2.attachedStateRunner.execute(
                        new GroupListItemActivatedAction(viewHolder, entry3));
                return;
            }
        }
    }
}
