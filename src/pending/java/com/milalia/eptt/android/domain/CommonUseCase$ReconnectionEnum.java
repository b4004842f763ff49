package com.milalia.eptt.android.domain;

import androidx.annotation.Keep;

import enumlist.EntryList;

@Keep
public enum CommonUseCase$ReconnectionEnum {
    RECONNECT_FULL_CONFIG,
    RECONNECT_NO_PROV_CONFIG,
    RECONNECT_SKIP;

    /**
     * Built once from values(), so every call to getEntries returns the same list in declaration
     * order.
     */
    private static final EntryList $ENTRIES = kotlin.enums.a_2.a(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
