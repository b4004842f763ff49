package com.milalia.eptt.android.googlemap.viewmodel;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import kotlin.enums.EnumEntriesKt;

import app.lists.ExtendedList;

/**
 * Three visibility levels for a map context button; the constant order fixes each ordinal.
 */
@Keep
public enum ButtonStateEnum {
    HIDDEN,
    DISABLED,
    ENABLED;


    @NonNull
    private static final ExtendedList<ButtonStateEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static ExtendedList<ButtonStateEnum> getEntries() {
        return $ENTRIES;
    }
}
