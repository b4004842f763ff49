package com.milalia.eptt.android.dpad.incallscreen;

import app.actions.ActionGroup;
import helpers.KtUtil;
import app.network.CallUseCase;

import com.milalia.eptt.android.navigation.ESChatNavigation;

/**
 * Actions for the in-call screen, built from the call use case and navigation.
 */
public final class IncallScreenActions {

    public final CallUseCase callManagerUseCase;
    public final ESChatNavigation navigation;

    public IncallScreenActions(CallUseCase callManagerUseCase, ESChatNavigation navigation) {
        KtUtil.checkParameter("callManagerUseCase", callManagerUseCase);
        KtUtil.checkParameter("navigation", navigation);
        this.callManagerUseCase = callManagerUseCase;
        this.navigation = navigation;
    }

    /**
     * Each call creates a new lazy holder, so the layout is not cached between calls.
     */
    public final ActionGroup getLayout() {
        return KtUtil.lazy(new AppScreenActions$layout$1(this));
    }
}
