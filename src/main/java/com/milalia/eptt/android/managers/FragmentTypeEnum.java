/*
 * Eight fragment types; getEntries returns one shared EnumEntries list, built once from values()
 * when the class loads, so every caller sees the constants in declaration order without copying
 * the array.
 */
package com.milalia.eptt.android.managers;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum FragmentTypeEnum {
    GROUP_MEMBERS_FRAGMENT,
    CHANNEL_LIST_FRAGMENT,
    RECENT_LIST_FRAGMENT,
    GROUP_LIST_FRAGMENT,
    CALL_VIEW_FRAGMENT,
    MAP_FRAGMENT,
    CONTACT_LIST_FRAGMENT,
    MESSAGE_LIST_FRAGMENT;

    // kotlin auto gen
    public static EnumEntries<FragmentTypeEnum> getEntries() {
        return $ENTRIES;
    }

    private final static EnumEntries<FragmentTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
