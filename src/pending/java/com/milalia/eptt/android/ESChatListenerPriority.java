package com.milalia.eptt.android;

import androidx.annotation.Keep;

import app.lists.ExtendedList;

@Keep
public enum ESChatListenerPriority {
    /**
     * Priorities are 0 and 1, and getPriority exposes them for ordering listeners.
     */
    Default(0),
    Channels(1);

    private final int priority;

    /**
     * Built once from values(), so the list follows declaration order.
     */
    private static final ExtendedList entries = kotlin.enums.a_2.a(values());

    private ESChatListenerPriority(int priority) {
        this.priority = priority;
    }

    public static ExtendedList getEntries() {
        return entries;
    }

    public final int getPriority() {
        return priority;
    }
}
