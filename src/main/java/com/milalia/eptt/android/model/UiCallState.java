/*
 * Lists the three call states the UI distinguishes: in a call, call ended and the default state.
 * getEntries returns a list built once from values().
 */
package com.milalia.eptt.android.model;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum UiCallState {
    InCall,
    CallEnded,
    Default;

    private static final EnumEntries<UiCallState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UiCallState> getEntries() {
        return $ENTRIES;
    }
}
