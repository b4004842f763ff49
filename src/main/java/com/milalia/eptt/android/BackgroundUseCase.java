/*
 * Tracks foreground and background by observing lifecycle callbacks and publishing the result in a
 * state flow. onPause logs the transition and sets the background marker, and onResume does the
 * same with the foreground marker. isInBackground only checks whether the current value is the
 * background marker.
 */
package com.milalia.eptt.android;

import app.text.Checks;

import kotlinx.coroutines.flow.StateFlowKt;

import app.injection.BackgroundMode;
import app.injection.ForegroundState;
import app.injection.InitState;

import app.location.ObjectFactory;

import app.messagedb.TimerScheduler;

import com.milalia.eptt.core.platform.DebugLog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class BackgroundUseCase implements DefaultLifecycleObserver {

    /**
     * Starts as InitState, so isInBackground is false before any onPause, and again after each
     * onResume.
     */
    public final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(InitState.INSTANCE);

    static {
        new ObjectFactory(25, 0);
    }

    public final boolean isInBackground() {
        return state.getValue() instanceof BackgroundMode;
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        Checks.checkNotNullParameter("owner", lifecycleOwner);
        DebugLog.event("BACKGROUND");
        TimerScheduler.logInfo("BUC", "background");
        BackgroundMode backgroundMode = BackgroundMode.INSTANCE;
        state.setValue(backgroundMode);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        Checks.checkNotNullParameter("owner", owner);
        TimerScheduler.logInfo("BUC", "foreground");
        DebugLog.event("FOREGROUND");
        ForegroundState foregroundState = ForegroundState.INSTANCE;
        state.setValue(foregroundState);
    }
}
