/*
 * Enumerates NONE and CANCEL, kept through shrinking by @Keep; getEntries returns one EnumEntries
 * list built from values() at class load.
 */
package com.milalia.eptt.android.util.ext;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum ShowEmergencyControlEnum {
    NONE,
    CANCEL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
