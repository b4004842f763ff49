/*
 * Gives the two directions a page move can take, UP then DOWN, and returns them as one cached list
 * through getEntries.
 */
package com.milalia.eptt.android.util.messaging;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum PagingDirection {
    UP,
    DOWN;

    private static final EnumEntries<PagingDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PagingDirection> getEntries() {
        return $ENTRIES;
    }
}
