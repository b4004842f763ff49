/*
 * Defines the tab modes DEFAULT and CURRENT, kept by @Keep; getEntries hands out one EnumEntries
 * list built from values().
 */
package com.milalia.eptt.android.util;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum TabMode {
    DEFAULT,
    CURRENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
