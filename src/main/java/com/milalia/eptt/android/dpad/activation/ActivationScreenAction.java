/*
 * Keeps the UI tunables and configuration use case for the activation screen and supplies that
 * screen's D-pad action group on request.
 */
package com.milalia.eptt.android.dpad.activation;

import app.actions.ActionGroup;
import app.network.ConfigurationUseCase;
import app.text.Checks;

import com.milalia.eptt.android.tunables.UiTunables;

public final class ActivationScreenAction {

    public final UiTunables uiTunable;
    public final ConfigurationUseCase commonUseCase;

    public ActivationScreenAction(final UiTunables uiTunable, final ConfigurationUseCase commonUseCase) {
        Checks.checkNotNullParameter("uiTunable", uiTunable);
        Checks.checkNotNullParameter("commonUseCase", commonUseCase);
        this.uiTunable = uiTunable;
        this.commonUseCase = commonUseCase;
    }

    /**
     * Runs the action_group helper on every call, passing a layout block bound to this instance,
     * and casts the helper's result to ActionGroup.
     */
    public final ActionGroup layout() {
        Object buildLayout;
        buildLayout = com.milalia.eptt.android.dpad.actions.dsl.ActionDslKt.action_group(new ActivationScreenAction$layout$1(this));
        return (ActionGroup)buildLayout;
    }
}
