/*
 * Maps each in-call floor state to the border drawable and status text resource the call screen
 * shows. Each constant fixes that pair at construction, and two getters read it back.
 */
package com.milalia.eptt.android.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.StringRes;

import com.milalia.eptt.android.R;

@Keep
public enum InCallUiState {
    IDLE(R.drawable.call_idle_border, R.string.call_idle),
    EMERGENCY(R.drawable.call_idle_border, R.string.emergency),
    /**
     * GRANTED is the only constant with the transmitting border. Every other state shares the idle
     * border and differs only in its text resource.
     */
    GRANTED(R.drawable.transmitting_border, R.string.transmitting),
    TAKEN(R.drawable.call_idle_border, R.string.empty),
    REVOKE(R.drawable.call_idle_border, R.string.call_idle),
    DENY(R.drawable.call_idle_border, R.string.call_idle),
    WaitingForFloor(R.drawable.call_idle_border, R.string.waitForFloor);

    private final int inCallBorderId;
    private final int stringId;

    InCallUiState(@DrawableRes int inCallBorderId, @StringRes int stringId) {
        this.inCallBorderId = inCallBorderId;
        this.stringId = stringId;
    }

    public int getInCallBorderId() {
        return inCallBorderId;
    }

    public int getStringId() {
        return stringId;
    }
}
