/*
 * Runs inside a coroutine and suspends for as long as the manager's event flow is collected; each
 * event passes through one EventHandler built with code 19 and this manager.
 */
package com.milalia.eptt.android.managers;

import app.events.dispatch.EventHandler;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The manager's init collector: each configuration event recomputes the orientation lock and tells the listener (EventHandler 19).
 */
final class AppOrientationManager$init$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final AppOrientationManager manager;

    AppOrientationManager$init$1(AppOrientationManager manager, Continuation<?> completion) {
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Debugger.i("EVL", "collect AOM onStarted");
        // Returns collect's result or the suspension marker; collection stops when the flow
        // completes, fails or the coroutine is cancelled.
        return manager.eschatEventListener.getEvents().collect(new EventHandler(19, manager), continuation);
    }
}
