/*
 * Names three on-screen states of a permission prompt (idle, asked, response) and caches them as a
 * Kotlin entries list.
 */
package com.milalia.eptt.android.permissions;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum PermissionStateUiEnum {
    IDLE,
    ASKED,
    RESPONSE;

    private static final EnumEntries<PermissionStateUiEnum> $ENTRIES = EnumEntriesKt.enumEntries(
        values());

    public static EnumEntries<PermissionStateUiEnum> getEntries() {
        return $ENTRIES;
    }
}
