/*
 * Lists three wake-lock cases, CALL, MAP and CANCELED. getEntries returns them in declaration
 * order as a Kotlin EnumEntries list built once from values().
 */
package com.milalia.eptt.android.orientation;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


@Keep
public enum OrientationManager$Companion$WakeLockEnum {
    CALL,
    MAP,
    CANCELED;

    public static EnumEntries<OrientationManager$Companion$WakeLockEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<OrientationManager$Companion$WakeLockEnum> $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
