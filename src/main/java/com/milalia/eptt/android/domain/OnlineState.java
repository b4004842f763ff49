/*
 * Three online states, ONLINE, OFFLINE and DEFAULT, which getEntries lists in declaration order
 * from a list built once.
 */
package com.milalia.eptt.android.domain;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum OnlineState {
    ONLINE,
    OFFLINE,
    DEFAULT;

    private static final EnumEntries<OnlineState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OnlineState> getEntries() {
        return $ENTRIES;
    }
}
