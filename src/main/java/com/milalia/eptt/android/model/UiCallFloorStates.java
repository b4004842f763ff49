/*
 * Pairs each in-call floor state with the border drawable drawn around the call view and a string
 * resource for that state. Only GRANTED uses the speaking border, and all other states share
 * border_call. IDLE, REVOKE and DENY share one description string. Callers read the two resources
 * through getInCallBorderId and getStringId.
 */
package com.milalia.eptt.android.model;

import androidx.annotation.Keep;

import com.milalia.eptt.android.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum UiCallFloorStates {

    IDLE(R.drawable.border_call, R.string.close_button_content_description),
    EMERGENCY(R.drawable.border_call, R.string.call_state_cancel_button_emergency),
    GRANTED(R.drawable.border_call_speaking, R.string.content_description_ptt_and_talking),
    TAKEN(R.drawable.border_call, R.string.call_state_presence_in_use),
    REVOKE(R.drawable.border_call, R.string.close_button_content_description),
    DENY(R.drawable.border_call, R.string.close_button_content_description),
    WaitingForFloor(R.drawable.border_call, R.string.wait_for_floor_content_description);

    private static final EnumEntries<UiCallFloorStates> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int inCallBorderId;

    private final int stringId;

    /**
     * The first argument of each constant is the border drawable and is stored as inCallBorderId;
     * the second is the string resource.
     */
    UiCallFloorStates(int borderId, int stringId) {
        this.inCallBorderId = borderId;
        this.stringId = stringId;
    }

    public static EnumEntries<UiCallFloorStates> getEntries() {
        return $ENTRIES;
    }

    public final int getInCallBorderId() {
        return inCallBorderId;
    }

    public final int getStringId() {
        return stringId;
    }
}
