package app.diff;

import B2.g_2;

import base.DiffCalculator;

import app.chat.ChatContactItem;

import app.network.ConfigurationUseCase;

import com.milalia.eptt.core.common.ContactList;

import java.util.ArrayList;
import java.util.List;

/**
 * Diffs contact rows by entry id, then by every shown contact field.
 */
public final class ContactDiffCallback extends DiffCalculator {
    public final List oldContacts;
    public final List newContacts;
    public final ConfigurationUseCase comparator;

    /**
     * newContactList is not null-checked, unlike the old list.
     */
    public ContactDiffCallback(List oldContactList, ArrayList newContactList, ConfigurationUseCase cuc) {
        g_2.C("oldContactList", oldContactList);
        g_2.C("cuc", cuc);
        oldContacts = oldContactList;
        newContacts = newContactList;
        comparator = cuc;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        return ((ChatContactItem) oldContacts.get(i)).entry.id == ((ChatContactItem) newContacts.get(i2)).entry.id;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        ChatContactItem chatContactItem = (ChatContactItem) oldContacts.get(i);
        ChatContactItem chatContactItem2 = (ChatContactItem) newContacts.get(i2);
        comparator.getClass();
        g_2.C("entry", chatContactItem);
        g_2.C("other", chatContactItem2);
        ContactList.Entry entry = chatContactItem.entry;
        String str = entry.username;
        ContactList.Entry entry2 = chatContactItem2.entry;
        // Strings are compared null-tolerantly with g_2.j; enums and primitives are compared with
        // ==. Any field change triggers a rebind.
        return g_2.j(str, entry2.username) && g_2.j(entry.firstName, entry2.firstName) && g_2.j(entry.lastName, entry2.lastName) && entry.hasPresence == entry2.hasPresence && g_2.j(entry.countryCode, entry2.countryCode) && g_2.j(entry.phoneNumber, entry2.phoneNumber) && g_2.j(entry.emailAddress, entry2.emailAddress) && g_2.j(entry.customer, entry2.customer) && entry.networkType == entry2.networkType && g_2.j(entry.networkDisplayName, entry2.networkDisplayName) && g_2.j(entry.externalAlias, entry2.externalAlias) && entry.rxMessages == entry2.rxMessages && entry.hasLocationIdle == entry2.hasLocationIdle && entry.hasLocationCall == entry2.hasLocationCall && entry.rxAlertCalls == entry2.rxAlertCalls && entry.rxBargeCalls == entry2.rxBargeCalls && entry.rxMultiAdhocCalls == entry2.rxMultiAdhocCalls && entry.blocked == entry2.blocked && entry.favorite == entry2.favorite && entry.presence == entry2.presence;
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
