package com.milalia.eptt.android.domain;

import androidx.annotation.Keep;

import enumlist.EntryList;

@Keep
public enum OnlineState {
    ONLINE,
    OFFLINE,
    DEFAULT;

    /**
     * Built once from values(), so getEntries returns the constants in declaration order.
     */
    private static final EntryList $ENTRIES = kotlin.enums.a_2.a(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
