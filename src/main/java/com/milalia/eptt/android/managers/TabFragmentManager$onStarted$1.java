/*
 * Collects the app event flow for the tab fragment manager from a coroutine, handing each event to
 * one EventHandler made with code 22 and the manager.
 */
package com.milalia.eptt.android.managers;

import app.events.dispatch.EventHandler;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * onStarted's collector: configuration, service state and emergency list events reach the manager (EventHandler 22).
 */
final class TabFragmentManager$onStarted$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TabFragmentManager manager;

    TabFragmentManager$onStarted$1(TabFragmentManager manager, Continuation<?> completion) {
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Debugger.i("EVL", "collect TABFMNG");
        // Suspends here until the flow completes, fails or the coroutine is cancelled, so the
        // launching scope decides how long the manager listens.
        return manager.eschatEventListener.getEvents().collect(new EventHandler(22, manager), continuation);
    }
}
