package com.milalia.eptt.android.dpad.contacts;

import app.text.Checks;

import app.actions.ActionGroup;
import app.network.ConfigurationUseCase;

/**
 * Screen actions for the contacts d-pad screen; the action layout is built from this instance.
 */
public final class ContactDpadScreenActions {

    public final ConfigurationUseCase commonUseCase;
    public final ActionGroup layout;

    public ContactDpadScreenActions(ConfigurationUseCase commonUseCase) {
        Checks.checkParameter("commonUseCase", commonUseCase);
        this.commonUseCase = commonUseCase;
        // The layout is built once, with the screen actions.
        this.layout = com.milalia.eptt.android.dpad.actions.dsl.ActionDslKt.action_group(new ContactListActionGroup(this));
    }
}
