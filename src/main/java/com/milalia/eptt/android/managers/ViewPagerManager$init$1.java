/*
 * Collects the pager manager's event flow (its eschatListener field) from a coroutine and passes
 * each event to one EventHandler made with code 23 and the manager.
 */
package com.milalia.eptt.android.managers;

import app.events.dispatch.EventHandler;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The manager's init collector: each configuration event redraws the tabs and emits the default view (EventHandler 23).
 */
final class ViewPagerManager$init$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ViewPagerManager manager;

    ViewPagerManager$init$1(ViewPagerManager manager, Continuation<?> completion) {
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Debugger.i("EVL", "collect VPM onStarted");
        // Suspends until the flow completes, fails or the coroutine is cancelled; the result is
        // collect's own or the suspension marker.
        return manager.eschatListener.getEvents().collect(new EventHandler(23, manager), continuation);
    }
}
