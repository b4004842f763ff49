package com.milalia.eptt.android.domain;

import app.chat.ChatContactItem;

import com.milalia.eptt.android.common.ui.ParticipantNames;

import java.util.Comparator;

/**
 * The contact rows' order for sortList: by the shown name, ignoring case; rows that are not
 * contact items keep their place after the contacts.
 */
final class ContactListUseCase$sortList$1$1 implements Comparator<Object> {
    static final ContactListUseCase$sortList$1$1 INSTANCE = new ContactListUseCase$sortList$1$1();

    @Override
    public int compare(Object a, Object b) {
        boolean aItem = a instanceof ChatContactItem;
        boolean bItem = b instanceof ChatContactItem;
        if (!aItem || !bItem) {
            return Boolean.compare(!aItem, !bItem);
        }
        String nameA = ParticipantNames.formatContactEntry(((ChatContactItem) a).entry, false);
        String nameB = ParticipantNames.formatContactEntry(((ChatContactItem) b).entry, false);
        return String.CASE_INSENSITIVE_ORDER.compare(nameA == null ? "" : nameA, nameB == null ? "" : nameB);
    }
}
