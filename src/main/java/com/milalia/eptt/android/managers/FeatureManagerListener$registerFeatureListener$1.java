/*
 * Collects the feature manager's event flow for the life of the coroutine that runs it; each event
 * goes through one EventHandler made with code 20 and the manager, and the log line marks when
 * collection begins.
 */
package com.milalia.eptt.android.managers;

import app.events.dispatch.EventHandler;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * registerFeatureListener's collector: each feature supported event runs doFeatureSupportCheck (EventHandler 20).
 */
final class FeatureManagerListener$registerFeatureListener$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final FeatureManagerListener manager;

    FeatureManagerListener$registerFeatureListener$1(FeatureManagerListener manager, Continuation<?> completion) {
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Debugger.i("EVL", "collect FML");
        // Suspends here until the flow completes, fails or the coroutine is cancelled.
        return manager.eschatEventListener.getEvents().collect(new EventHandler(20, manager), continuation);
    }
}
