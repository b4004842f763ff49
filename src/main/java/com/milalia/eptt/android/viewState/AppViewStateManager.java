/*
 * Tracks which view state the app is showing and tells listeners each time it changes. As a
 * navigation destination listener, it maps each new route to a screen through ScreenTypeChecker
 * and takes that screen's view state. Routes that match no screen are ignored. changeViewState
 * swaps the current state, then dispatches the old and new state pair to the listeners held by
 * stateQueue. A separate lock flag sits alongside the state and is set only through the static
 * setLocked.
 */
package com.milalia.eptt.android.viewState;

import app.text.Checks;

import app.voice.LogHelper;

import app.events2.ActionDispatcher;

import app.network.ConfigurationUseCase;

import app.input.CallObserver;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.view.state.UnknownViewState;

import app.view.state.ViewStateFragmentCallbacks;
import app.view.state.ViewStateListener;

import kotlin.Unit;

import app.nav.ScreenTypeChecker;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.jcommon.Debugger;


public final class AppViewStateManager implements NavController.OnDestinationChangedListener {

    public final ConfigurationUseCase common;
    /**
     * Starts at UnknownViewState.instance, so the first change still has a previous state whose
     * name can be logged and reported.
     */
    public ViewState currentState = UnknownViewState.instance;
    public ViewState previousState;
    public CallObserver navHost;
    public final ActionDispatcher stateQueue = new ActionDispatcher();

    public boolean mLock = false;

    public final ViewStateFragmentCallbacks fragmentCallbacks;

    public AppViewStateManager(ConfigurationUseCase common) {
        Checks.checkNotNull("common", common);
        this.common = common;
        // The callbacks are handed this manager, so fragments reach the same state and listener
        // queue.
        fragmentCallbacks = new ViewStateFragmentCallbacks(this);
    }

    public final void changeViewState(ViewState newState) {
        Checks.checkNotNull("value", newState);
        Debugger.i("AVSM", "changing view state " + currentState.getName() + " -> " + newState.getName());
        // The old state is copied into a local before the swap, because the lambda must report the
        // state being left and can capture only effectively final locals.
        ViewState prev = currentState;
        currentState = newState;
        // Each listener receives the pair (previous, new), in the order the queue holds them.
        stateQueue.dispatch(listener -> {
            ((ViewStateListener) listener).onStateChanged(prev, newState);
            return Unit.INSTANCE;
        });
    }

    /** True while the view state is locked by setLocked. */
    public final boolean isLocked() {
        return mLock;
    }

    /**
     * Static, so it takes the manager explicitly; it only flips the flag and logs the new value.
     */
    public static final void setLocked(AppViewStateManager manager, boolean lock) {
        manager.mLock = lock;
        LogHelper.logInfoBool("lock ", lock, "AVSM");
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Checks.checkNotNull("controller", controller);
        Checks.checkNotNull("destination", destination);
        // The lookup uses the destination's route; a route that names no screen gives null.
        ESChatScreen screen = ScreenTypeChecker.findByName(destination.getRoute());
        LogHelper.logInfoStrings("onDestinationChanged ", screen != null ? screen.name() : null, "AVSM");

        // An unknown route leaves currentState as it was and notifies no listener.
        if (screen == null) return;

        ViewState viewState = screen.getViewState();
        changeViewState(viewState);
    }

    /** The current view state, as the widget reads it. */
    public final ViewState getViewState() {
        return currentState;
    }

    /** The current view state, as the call widget's list reads it. */
    public final ViewState getState() {
        return currentState;
    }
}
