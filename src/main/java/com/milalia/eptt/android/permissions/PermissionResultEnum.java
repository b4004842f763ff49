/*
 * Lists the four outcomes a permission request can report and caches them, in declaration order,
 * as a Kotlin entries list.
 */
package com.milalia.eptt.android.permissions;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum PermissionResultEnum {
    ALLOWED,
    DENIED,
    SKIPPED,
    BUSY;

    private static final EnumEntries<PermissionResultEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PermissionResultEnum> getEntries() {
        return $ENTRIES;
    }
}
