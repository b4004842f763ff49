/*
 * Two message icon constants; getEntries returns the single EnumEntries list built from values()
 * at class load, in declaration order.
 */
package com.milalia.eptt.android.managers;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum MessageIconMap {
    MessageIcon, NewMessageIcon;

    // kotlin auto gen
    public static EnumEntries<MessageIconMap> getEntries() {
        return $ENTRIES;
    }

    private final static EnumEntries<MessageIconMap> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
