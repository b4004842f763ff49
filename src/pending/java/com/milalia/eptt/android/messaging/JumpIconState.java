package com.milalia.eptt.android.messaging;

import androidx.annotation.Keep;

import app.lists.ExtendedList;

/**
 * The two states of the jump icon; getEntries returns the same list on every call.
 */
@Keep
public enum JumpIconState {
    SHOW,
    HIDDEN;

    private static final /* synthetic */ ExtendedList $ENTRIES = kotlin.enums.a_2.a(values());

    public static ExtendedList getEntries() {
        return $ENTRIES;
    }
}
