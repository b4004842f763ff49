/*
 * Five fragment positions in declaration order; getEntries returns the EnumEntries list that is
 * built once from values() when the class loads.
 */
package com.milalia.eptt.android.managers;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum FragmentPosition {
    CONTACTS, CHANNEL, MESSAGE, MAP, RECENT;

    // kotlin auto gen
    public static EnumEntries<FragmentPosition> getEntries() {
        return $ENTRIES;
    }

    private final static EnumEntries<FragmentPosition> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
