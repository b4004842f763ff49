package com.milalia.eptt.android.domain;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum RecordingPlaybackState$States {
    STOPPED,
    PLAYING,
    PAUSED;

    /**
     * Built once from values(), so getEntries returns the constants in declaration order.
     */
    private static final EnumEntries<RecordingPlaybackState$States> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RecordingPlaybackState$States> getEntries() {
        return $ENTRIES;
    }
}
