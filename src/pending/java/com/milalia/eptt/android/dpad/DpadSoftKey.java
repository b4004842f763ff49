package com.milalia.eptt.android.dpad;

import androidx.annotation.Keep;

/**
 * Kept so the names survive shrinking, since they map softkey indexes to events.
 */
@Keep
public enum DpadSoftKey {
    LEFT,
    CENTER,
    RIGHT;

    private static final d6.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

    public static d6.a_2 getEntries() {
        return $ENTRIES;
    }
}
