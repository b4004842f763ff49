/*
 * Holds the call use case and navigation that the in-call screen's actions need, and builds that
 * screen's action group from them on demand.
 */
package com.milalia.eptt.android.dpad.incallscreen;

import app.text.Checks;

import app.actions.ActionGroup;
import com.milalia.eptt.android.dpad.actions.dsl.ActionDslKt;
import app.network.CallUseCase;

import com.milalia.eptt.android.navigation.ESChatNavigation;

public final class IncallScreenActions {

    public final CallUseCase callManagerUseCase;
    public final ESChatNavigation navigation;

    /**
     * Both dependencies are checked before they are assigned, so a null fails here rather than
     * later, when an action in the layout runs.
     */
    public IncallScreenActions(CallUseCase callManagerUseCase, ESChatNavigation navigation) {
        Checks.checkParameter("callManagerUseCase", callManagerUseCase);
        Checks.checkParameter("navigation", navigation);
        this.callManagerUseCase = callManagerUseCase;
        this.navigation = navigation;
    }

    /**
     * Each call builds a new group, so the layout is not cached between calls.
     */
    public final ActionGroup getLayout() {
        // The group is built from this instance, so its actions reach callManagerUseCase and
        // navigation through it.
        return ActionDslKt.action_group(new LayoutActionGroup(this));
    }
}
