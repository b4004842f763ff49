package com.milalia.eptt.android.dpad.messaging;

import androidx.annotation.Keep;

import app.lists.ExtendedList;

/**
 * Kept from shrinking, so the constant names stay usable by name at runtime.
 */
@Keep
public enum ImageSaveState {
    SUCCESS,
    FAILED,
    /**
     * DEFAULT is the initial state of the loader's save-state flow.
     */
    DEFAULT;

    private static final ExtendedList ENTRIES = kotlin.enums.a_2.a(values());

    public static ExtendedList getEntries() {
        return ENTRIES;
    }
}
