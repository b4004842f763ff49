/*
 * Names the three soft keys, left, center and right, that KyoceraSoftKeyManager maps device
 * soft-key indexes to; getEntries returns them in declaration order.
 */
package com.milalia.eptt.android.dpad;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum DpadSoftKey {
    LEFT,
    CENTER,
    RIGHT;

    private static final EnumEntries<DpadSoftKey> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DpadSoftKey> getEntries() {
        return $ENTRIES;
    }
}
