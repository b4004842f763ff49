/*
 * Builds the playback screen's action group for the D-pad actions DSL. The group takes the
 * Playback screen's id as its index and gets a single entry, DeleteRecordings, whose id and title
 * are copied from that screen action. The class has no fields, so the one shared INSTANCE serves
 * every build.
 */
package com.milalia.eptt.android.dpad.playback;

import com.milalia.eptt.android.dpad.actions.dsl.ActionBuilder;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.navigation.ScreenAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The playback screen's action layout: its one action, DeleteRecordings, the only screen action
 * PlaybackEventCollector handles.
 */
final class PlayBackScreenActions$layout$1 implements Function1<ActionBuilder, Unit> {
    static final PlayBackScreenActions$layout$1 INSTANCE = new PlayBackScreenActions$layout$1();

    private PlayBackScreenActions$layout$1() {
    }

    @Override
    public Unit invoke(ActionBuilder group) {
        group.index = ESChatScreen.Playback.getId();
        group.addAction(action -> {
            ScreenAction screenAction = ScreenAction.DeleteRecordings;
            action.id = screenAction.getId();
            action.title = screenAction.getTitle();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
