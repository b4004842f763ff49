package com.milalia.eptt.android.domain;

import app.chat.ChatContactItem;

import com.milalia.eptt.core.common.ContactList;

import java.util.ArrayList;

/** The contact list's filter: which contacts a list shows for the use case's filter type and text. */
public final class ContactListFilter {
    private ContactListFilter() {
    }

    /**
     * The rows the contact list shows for a list: the entries the filter type lets through whose
     * names, number, e-mail address or customer contain every space-separated term of the filter
     * text, in list order; while a filter is set and server search is allowed, the divider and the
     * search results follow them.
     */
    public static ArrayList<ChatContactItem> filterContacts(ContactListUseCase useCase, ContactList list) {
        ArrayList<ChatContactItem> rows = new ArrayList<>();
        String filter = useCase.filterText == null ? "" : useCase.filterText.trim().toLowerCase(java.util.Locale.ROOT);
        String[] terms = filter.isEmpty() ? new String[0] : filter.split(" ");
        if (list != null && list.entries != null) {
            for (com.milalia.eptt.core.common.List.Entry e : list.entries) {
                if (!(e instanceof ContactList.Entry)) {
                    continue;
                }
                ContactList.Entry entry = (ContactList.Entry) e;
                if (useCase.isShownByFilter(entry) && matchesTerms(entry, terms)) {
                    rows.add(new ChatContactItem(entry, false, false, false, false));
                }
            }
        }
        if (!filter.isEmpty() && useCase.allowLmContacts && !useCase.contactItems.isEmpty()) {
            rows.add(useCase.dividerItem);
            rows.addAll(useCase.contactItems);
        }
        return rows;
    }

    private static boolean matchesTerms(ContactList.Entry entry, String[] terms) {
        String[] fields = {entry.firstName, entry.username, entry.lastName, entry.phoneNumber, entry.emailAddress, entry.customer};
        for (String term : terms) {
            boolean found = false;
            for (String field : fields) {
                if (field != null && field.toLowerCase(java.util.Locale.ROOT).contains(term)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
