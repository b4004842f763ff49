package com.milalia.eptt.android.managers;

import androidx.annotation.Keep;

import app.lists.ExtendedList;

@Keep
public enum Feature {
    MESSAGING, MAP;

    // kotlin auto gen
    public static ExtendedList getEntries() {
        return $ENTRIES;
    }

    private final static ExtendedList $ENTRIES = kotlin.enums.a_2.a(values());
}
