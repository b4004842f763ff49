package com.milalia.eptt.android.domain;

import androidx.annotation.Keep;

import enumlist.EntryList;

@Keep
public enum FilterType {
    ALL_CONTACTS,
    RADIO_CONTACTS,
    STANDARD_CONTACTS;

    /**
     * Built once from values(), so getEntries returns the constants in declaration order.
     */
    private static final EntryList $ENTRIES = kotlin.enums.a_2.a(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
