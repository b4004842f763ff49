/*
 * Pairs each permission scope with a label string and a color resource for display. ANY reuses the
 * contextual label and color, so on screen it looks the same as CONTEXTUAL.
 */
package com.milalia.eptt.android.permissions;

import androidx.annotation.Keep;

import com.milalia.eptt.android.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum PermissionScopeEnum {
    NECESSARY(R.string.permission_scope_necessary, R.color.permission_scope_necessary),
    PROVISIONED(R.string.permission_scope_provisioned, R.color.permission_scope_provisioned),
    CONTEXTUAL(R.string.permission_scope_contextual, R.color.permission_scope_contextual),
    ANY(R.string.permission_scope_contextual, R.color.permission_scope_contextual);

    private static final EnumEntries<PermissionScopeEnum> $ENTRIES;

    private final int colorResId;
    private final int labelResId;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    /**
     * The parameters come label first and color second, which is the reverse of the field order.
     * Each constant passes its string before its color.
     */
    PermissionScopeEnum(int labelResId, int colorResId) {
        this.labelResId = labelResId;
        this.colorResId = colorResId;
    }

    public static EnumEntries<PermissionScopeEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getColorResId() {
        return colorResId;
    }

    public final int getLabelResId() {
        return labelResId;
    }
}
