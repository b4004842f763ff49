/*
 * Two-value enum, SHOW or HIDDEN. getEntries returns a list of its constants built once from
 * values().
 */
package com.milalia.eptt.android.messaging;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum JumpIconState {
    SHOW,
    HIDDEN;

    private static final /* synthetic */ EnumEntries<JumpIconState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<JumpIconState> getEntries() {
        return $ENTRIES;
    }
}
