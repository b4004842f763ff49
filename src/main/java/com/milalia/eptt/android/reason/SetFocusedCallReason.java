/*
 * Lists the reasons a caller gives for changing the focused call. Each constant carries an integer
 * code, which setFocusedCall writes into its log line, and getEntries returns the constants in
 * declaration order.
 */
package com.milalia.eptt.android.reason;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Reasons for setting the focused call.
 */
@Keep
public enum SetFocusedCallReason {

    Test(0),
    ClearOnCallEnd(1),
    SetActiveInCallScreen(2),
    NewCallInClassicMode(3),
    SelectCallForPttButtonEvents(5),
    TxChangeNoCallDetail(6),
    TxChangeNoCallDetailInvalid(7);

    private final int code;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public int getCode() {
        return code;
    }

    SetFocusedCallReason(int code) {
        this.code = code;
    }
}
