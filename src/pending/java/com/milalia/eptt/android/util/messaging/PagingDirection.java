package com.milalia.eptt.android.util.messaging;

import androidx.annotation.Keep;

import enumentries.EnumEntryList;

import kotlin.enums.EnumEntriesKt;

/**
 * Kept so the enum survives shrinking; UP and DOWN are the only two directions a page move can
 * take.
 */
@Keep
public enum PagingDirection {
    UP,
    DOWN;

    private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
