package com.milalia.eptt.android.orientation;

import androidx.annotation.Keep;

import app.lists.ExtendedList;

import kotlin.enums.a_2;

@Keep
public enum OrientationManager$Companion$WakeLockEnum {
    CALL,
    MAP,
    CANCELED;

    /**
     * Entries follow declaration order: CALL, MAP, CANCELED. Reordering the constants reorders
     * this list.
     */
    public static ExtendedList getEntries() {
        return $ENTRIES;
    }

    private static final ExtendedList $ENTRIES;

    static {
        $ENTRIES = a_2.a(values());
    }
}
