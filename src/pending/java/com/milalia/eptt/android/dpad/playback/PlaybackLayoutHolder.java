package com.milalia.eptt.android.dpad.playback;

import app.text.Intrinsics;

import app.actions.ActionGroup;

/**
 * Holds the playback screen's action layout, built once when the holder is created.
 */
public final class PlaybackLayoutHolder {
    public final ActionGroup layout = Intrinsics.actions(PlayBackScreenActions$layout$1.INSTANCE);
}
