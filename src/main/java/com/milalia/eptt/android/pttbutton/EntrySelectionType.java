/*
 * Kinds of selected entry the PTT button works on. PttButtonUseCase maps each kind to an idle
 * button look and starts with NONE.
 */
package com.milalia.eptt.android.pttbutton;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum EntrySelectionType {
    ADHOC,
    GROUP,
    LISTEN_ONLY,
    REMOTE,
    NONE,
    ALERT;

    private static final EnumEntries<EntrySelectionType> $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries<EntrySelectionType> getEntries() {
        return $ENTRIES;
    }
}
