/*
 * Two-value enum, NORMAL or MULTI. getEntries returns a list of its constants built once from
 * values().
 */
package com.milalia.eptt.android.messaging;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum MessageConfig {
    NORMAL,
    MULTI;

    private static final /* synthetic */ EnumEntries<MessageConfig> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MessageConfig> getEntries() {
        return $ENTRIES;
    }
}
