package com.milalia.eptt.android.dpad.contacts;

import app.text.Checks;

import app.actions.ActionGroup;
import helpers.KtUtil;
import app.network.ConfigurationUseCase;

/**
 * Screen actions for the contacts d-pad screen; the action layout is built lazily from this
 * instance.
 */
public final class ContactDpadScreenActions {

    public final ConfigurationUseCase commonUseCase;
    public final ActionGroup layout;

    public ContactDpadScreenActions(ConfigurationUseCase commonUseCase) {
        Checks.checkParameter("commonUseCase", commonUseCase);
        this.commonUseCase = commonUseCase;
        // The layout is a lazy holder, so it is built on first use rather than in the constructor.
        this.layout = KtUtil.lazy(new ContactDpadScreenActions$layout$1(this));
    }
}
