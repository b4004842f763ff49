/*
 * Feeds DiffUtil for a contact list of ChatContactItem rows. Rows are paired by their ContactList
 * entry id. A paired row counts as unchanged only when every compared field of the entry matches,
 * from names and phone data to the blocking, favorite and presence values.
 */
package app.diff;


import app.text.Checks;

import androidx.recyclerview.widget.DiffUtil;

import app.chat.ChatContactItem;

import app.network.ConfigurationUseCase;

import com.milalia.eptt.core.common.ContactList;

import java.util.ArrayList;
import java.util.List;

public final class ContactDiffCallback extends DiffUtil.Callback {
    public final List oldContacts;
    public final List newContacts;
    public final ConfigurationUseCase comparator;

    /**
     * The old list may be any List, while the new one must be an ArrayList; both are kept by
     * reference, not copied.
     */
    public ContactDiffCallback(List oldContactList, ArrayList newContactList, ConfigurationUseCase cuc) {
        Checks.checkNotNullParameter("oldContactList", oldContactList);
        Checks.checkNotNullParameter("cuc", cuc);
        oldContacts = oldContactList;
        newContacts = newContactList;
        comparator = cuc;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests on entry.id only, so a renamed contact with the same id is reported as
        // changed rather than removed and re-added.
        return ((ChatContactItem) oldContacts.get(oldItemPosition)).entry.id == ((ChatContactItem) newContacts.get(newItemPosition)).entry.id;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChatContactItem chatContactItem = (ChatContactItem) oldContacts.get(oldItemPosition);
        ChatContactItem chatContactItem2 = (ChatContactItem) newContacts.get(newItemPosition);
        // Dereferences comparator, which throws NullPointerException if it is null; the
        // field-by-field comparison below does not use it.
        comparator.getClass();
        // Both items must be non-null, so a null element fails here before any field is read.
        Checks.checkNotNullParameter("entry", chatContactItem);
        Checks.checkNotNullParameter("other", chatContactItem2);
        ContactList.Entry entry = chatContactItem.entry;
        String str = entry.username;
        ContactList.Entry entry2 = chatContactItem2.entry;
        // Strings are compared null-tolerantly with Checks.areEqual; enums and primitives are compared with
        // ==. Any field change triggers a rebind.
        return Checks.areEqual(str, entry2.username) && Checks.areEqual(entry.firstName, entry2.firstName) && Checks.areEqual(entry.lastName, entry2.lastName) && entry.hasPresence == entry2.hasPresence && Checks.areEqual(entry.countryCode, entry2.countryCode) && Checks.areEqual(entry.phoneNumber, entry2.phoneNumber) && Checks.areEqual(entry.emailAddress, entry2.emailAddress) && Checks.areEqual(entry.customer, entry2.customer) && entry.networkType == entry2.networkType && Checks.areEqual(entry.networkDisplayName, entry2.networkDisplayName) && Checks.areEqual(entry.externalAlias, entry2.externalAlias) && entry.rxMessages == entry2.rxMessages && entry.hasLocationIdle == entry2.hasLocationIdle && entry.hasLocationCall == entry2.hasLocationCall && entry.rxAlertCalls == entry2.rxAlertCalls && entry.rxBargeCalls == entry2.rxBargeCalls && entry.rxMultiAdhocCalls == entry2.rxMultiAdhocCalls && entry.blocked == entry2.blocked && entry.favorite == entry2.favorite && entry.presence == entry2.presence;
    }

    @Override
    public final int getNewListSize() {
        return newContacts.size();
    }

    @Override
    public final int getOldListSize() {
        return oldContacts.size();
    }
}
