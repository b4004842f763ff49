package com.milalia.eptt.android.dpad.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after the D-pad playback screen's recording was deleted: with nothing left to play, the
 * screen goes back.
 */
final class DpadPlayBackFragment$observeScreenAction$1$1$1$1 implements Function0<Unit> {
    private final DpadPlayBackFragment fragment;

    DpadPlayBackFragment$observeScreenAction$1$1$1$1(DpadPlayBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.getNavigation().navigateBack();
        return Unit.INSTANCE;
    }
}
