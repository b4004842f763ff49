package com.milalia.eptt.android.messaging;

import androidx.annotation.Keep;

import app.lists.ExtendedList;

/**
 * The two message configurations; getEntries returns the same list on every call.
 */
@Keep
public enum MessageConfig {
    NORMAL,
    MULTI;

    private static final /* synthetic */ ExtendedList $ENTRIES = kotlin.enums.a_2.a(values());

    public static ExtendedList getEntries() {
        return $ENTRIES;
    }
}
