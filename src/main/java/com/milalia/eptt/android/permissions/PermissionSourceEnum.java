package com.milalia.eptt.android.permissions;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Where a permission result came from: the app's own permission screen (UI) or the system
 * dialog or settings screen (OS).
 */
@Keep
public enum PermissionSourceEnum {
    UI,
    OS;

    private static final EnumEntries<PermissionSourceEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PermissionSourceEnum> getEntries() {
        return $ENTRIES;
    }
}
