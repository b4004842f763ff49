/*
 * Maps each call widget state to the drawable used as the call status background. getId returns
 * that drawable resource id, and getEntries returns the constants as a list.
 */
package com.milalia.eptt.android.model;

import androidx.annotation.Keep;

import com.milalia.eptt.android.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum CallWidgetBackground {

    Idle(R.drawable.call_status_background_idle),
    Granted(R.drawable.call_status_background_speaking),
    WaitingForFloor(R.drawable.call_status_background_wait_for_floor),
    Emergency(R.drawable.call_status_background_emergency);

    /**
     * Built once when the enum class initializes, so getEntries returns the same list object on
     * every call.
     */
    private static final EnumEntries<CallWidgetBackground> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int id;

    CallWidgetBackground(int id) {
        this.id = id;
    }

    public static EnumEntries<CallWidgetBackground> getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return id;
    }
}
