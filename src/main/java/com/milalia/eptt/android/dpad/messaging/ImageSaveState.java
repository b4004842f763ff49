/*
 * Outcome of an image save as the compose screen observes it: DEFAULT before a result, then
 * SUCCESS or FAILED.
 */
package com.milalia.eptt.android.dpad.messaging;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum ImageSaveState {
    SUCCESS,
    FAILED,
    DEFAULT;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<ImageSaveState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ImageSaveState> getEntries() {
        return ENTRIES;
    }
}
