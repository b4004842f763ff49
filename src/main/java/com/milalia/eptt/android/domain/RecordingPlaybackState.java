/*
 * Holds the nested States enum for recording playback, STOPPED, PLAYING and PAUSED, with
 * getEntries listing them in declaration order.
 */
package com.milalia.eptt.android.domain;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class RecordingPlaybackState {
@Keep
public enum States {
    STOPPED,
    PLAYING,
    PAUSED;

    private static final EnumEntries<States> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<States> getEntries() {
        return $ENTRIES;
    }
}
}
