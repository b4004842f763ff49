/*
 * Holds what the in-call screen needs to react to channel-selector changes: use cases, navigation
 * and view state, plus a ChannelSelectionHandler built around this object. setRegistered adds that
 * handler to, or removes it from, the UiChannelSelectorObserver's eventBuffer. That is the
 * dispatcher on which select, attach-state and invalid-channel events are published.
 */
package com.milalia.eptt.android.domain.channels;

import app.network.CallUseCase;
import app.text.Checks;
import app.channel.control.ChannelSelectionHandler;
import app.events2.ActionDispatcher;
import com.milalia.eptt.android.tunables.UiTunables;

import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class InCallScreenCsmToggle {
    public final CallUseCase callManagerUseCase;
    public final BackgroundUseCase backgroundUseCase;
    public final UiChannelSelectorObserver uiChannelSelectorObserver;
    public final ESChatNavigation navigation;
    public final AppViewStateManager viewStateManager;
    public final UiTunables uiTunables;
    public final ChannelSelectionHandler uiChannelListener;
    /**
     * The navigation style is built on first access through the lazy wrapper, not during
     * construction.
     */
    public final Lazy navigationStyle;
    /**
     * Starts at -1 before any selection has been recorded.
     */
    public int selectedIndex;

    public InCallScreenCsmToggle(UiChannelSelectorObserver uiChannelSelectorObserver,
                                 UiTunables uiTunables, ESChatNavigation navigation,
                                 AppViewStateManager viewStateManager, CallUseCase callManagerUseCase,
                                 BackgroundUseCase backgroundUseCase) {
        Checks.checkParameter("uiChannelSelectorObserver", uiChannelSelectorObserver);
        Checks.checkParameter("uiTunables", uiTunables);
        Checks.checkParameter("navigation", navigation);
        Checks.checkParameter("viewStateManager", viewStateManager);
        Checks.checkParameter("callManagerUseCase", callManagerUseCase);
        Checks.checkParameter("background", backgroundUseCase);
        this.uiChannelSelectorObserver = uiChannelSelectorObserver;
        this.uiTunables = uiTunables;
        this.navigation = navigation;
        this.viewStateManager = viewStateManager;
        this.callManagerUseCase = callManagerUseCase;
        this.backgroundUseCase = backgroundUseCase;
        this.uiChannelListener = new ChannelSelectionHandler(this);
        this.navigationStyle = LazyKt.lazy(new InCallScreenCsmToggleNavigationStyle(this));
        this.selectedIndex = -1;
    }

    public final void setRegistered(boolean registered) {
        Debugger.v("ICCSM", "register " + registered);
        ActionDispatcher actionDispatcher = this.uiChannelSelectorObserver.eventBuffer;
        ChannelSelectionHandler csmToggleChannelListener = this.uiChannelListener;
        // Registering adds the same handler instance that unregistering removes, so a matching
        // register/unregister pair leaves the dispatcher as it was.
        if (registered) {
            actionDispatcher.register(csmToggleChannelListener);
        } else {
            actionDispatcher.unregister(csmToggleChannelListener);
        }
    }
}
