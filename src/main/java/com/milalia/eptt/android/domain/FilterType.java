/*
 * Three contact list filters, with getEntries listing them in declaration order.
 * ContactListUseCase starts at ALL_CONTACTS and reads the value in isShownByFilter.
 */
package com.milalia.eptt.android.domain;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum FilterType {
    ALL_CONTACTS,
    RADIO_CONTACTS,
    STANDARD_CONTACTS;

    private static final EnumEntries<FilterType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FilterType> getEntries() {
        return $ENTRIES;
    }
}
