package com.milalia.eptt.android.util.ext;

import androidx.annotation.Keep;

import entries.EntryList;

@Keep
public enum ShowEmergencyControlEnum {
    NONE,
    CANCEL;

    private static final EntryList $ENTRIES = kotlin.enums.a_2.a(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
