/*
 * Names the places a messaging action can lead to, from the contact list to the in-call D-pad
 * screen, and exposes them as a fixed, ordered list.
 */
package com.milalia.eptt.android.util.messaging;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum MessagingDestination {
    CONTACT_LIST,
    GROUP_CHANNEL_LIST,
    MESSAGE_LIST,
    MAP_LIST,
    RECENT_LIST,
    ADHOC_CALL,
    DPAD_IN_CALL_SCREEN;

    /**
     * Built once from values(), so getEntries always returns the same list in declaration order,
     * with CONTACT_LIST first.
     */
    private static final EnumEntries<MessagingDestination> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MessagingDestination> getEntries() {
        return $ENTRIES;
    }
}
