/*
 * Three states a map context button can take, hidden, disabled or enabled; getEntries returns one
 * EnumEntries list built once from values().
 */
package com.milalia.eptt.android.googlemap.viewmodel;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum ButtonStateEnum {
    HIDDEN,
    DISABLED,
    ENABLED;


    @NonNull
    private static final EnumEntries<ButtonStateEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ButtonStateEnum> getEntries() {
        return $ENTRIES;
    }
}
