/*
 * Holds the playback screen's action group, built once per instance from the screen's layout
 * definition.
 */
package com.milalia.eptt.android.dpad.playback;

import com.milalia.eptt.android.dpad.actions.dsl.ActionDslKt;

import app.actions.ActionGroup;

public final class PlaybackLayoutHolder {
    public final ActionGroup layout = ActionDslKt.action_group(PlayBackScreenActions$layout$1.INSTANCE);
}
