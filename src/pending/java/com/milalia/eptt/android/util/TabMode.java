package com.milalia.eptt.android.util;

import androidx.annotation.Keep;

import entries.EntryList;

@Keep
public enum TabMode {
    DEFAULT,
    CURRENT;

    private static final EntryList $ENTRIES = kotlin.enums.a_2.a(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
