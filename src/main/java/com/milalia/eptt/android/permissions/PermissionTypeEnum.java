/*
 * Separates a permission entry from a feature entry, each carrying the string resource that labels
 * it.
 */
package com.milalia.eptt.android.permissions;

import androidx.annotation.Keep;

import com.milalia.eptt.android.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum PermissionTypeEnum {
    PERMISSION(R.string.info_permission),
    FEATURE(R.string.info_feature);

    private static final EnumEntries<PermissionTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(
        values());
    private final int labelResId;

    /**
     * The single resource id is stored as labelResId and read back through getLabelResId.
     */
    PermissionTypeEnum(int resId) {
        this.labelResId = resId;
    }

    public static EnumEntries<PermissionTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getLabelResId() {
        return labelResId;
    }
}
