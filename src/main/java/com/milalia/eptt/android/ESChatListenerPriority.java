/*
 * Two listener priority levels, Default with rank 0 and Channels with rank 1, each read through
 * getPriority.
 */
package com.milalia.eptt.android;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum ESChatListenerPriority {
    Default(0),
    Channels(1);

    private final int priority;

    /**
     * Built once from values() at class load and shared by every getEntries call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private ESChatListenerPriority(int priority) {
        this.priority = priority;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getPriority() {
        return priority;
    }
}
