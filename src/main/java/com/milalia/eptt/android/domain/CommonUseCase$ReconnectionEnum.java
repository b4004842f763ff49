/*
 * Names three reconnection modes. getEntries exposes them in declaration order as a Kotlin
 * EnumEntries list.
 */
package com.milalia.eptt.android.domain;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum CommonUseCase$ReconnectionEnum {
    RECONNECT_FULL_CONFIG,
    RECONNECT_NO_PROV_CONFIG,
    RECONNECT_SKIP;

    /**
     * Built once from values(), so every getEntries call returns the same list object.
     */
    private static final EnumEntries<CommonUseCase$ReconnectionEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CommonUseCase$ReconnectionEnum> getEntries() {
        return $ENTRIES;
    }
}
