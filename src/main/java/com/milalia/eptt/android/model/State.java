/*
 * Ties each talker view state to one drawable resource, read through getId; WaitingForFloor uses
 * the call border drawable rather than a talker view drawable.
 */
package com.milalia.eptt.android.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

import com.milalia.eptt.android.R;

@Keep
public enum State {
    Idle(R.drawable.talker_view),
    Granted(R.drawable.talker_view_grant),
    WaitingForFloor(R.drawable.call_idle_border),
    Emergency(R.drawable.talker_view_emergency);

    private final int id;

    State(@DrawableRes int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
