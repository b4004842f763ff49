/*
 * Collects the event flow of the icon manager's message manager listener from a coroutine, handing
 * each event to one EventHandler made with code 21 and the manager.
 */
package com.milalia.eptt.android.managers;

import app.events.dispatch.EventHandler;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * collect's collector: message manager events update the new-message icon (EventHandler 21).
 */
final class NewMessageIconManager$collect$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final NewMessageIconManager manager;

    NewMessageIconManager$collect$1(NewMessageIconManager manager, Continuation<?> completion) {
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Debugger.i("EVL", "collect NMIM");
        // Suspends until that flow completes, fails or the coroutine is cancelled; the log line
        // before it marks only the start.
        return manager.messageManagerEventListener.eventFlow.collect(new EventHandler(21, manager), continuation);
    }
}
