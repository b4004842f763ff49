/*
 * Receives each new call through CallEndHandler's call hook, wraps it in a NewCallEvent and
 * publishes it on eventFlow, which subscribers read through getEvents. The flow has no replay or
 * buffer, so events emitted before anyone collects are lost. The constructor also launches a
 * coroutine built on CallManagerEventListenerSubCount.
 */
package com.milalia.eptt.android.sdklisteners;

import kotlin.coroutines.CoroutineContext;



import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.text.Checks;
import dispatch.CoroutineDispatchers;


import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.service.CallCollector;
import com.milalia.eptt.android.service.CallEndHandler;
import com.milalia.eptt.android.service.EmergencyCall;
import app.events.NewCallEvent;
import com.milalia.eptt.jcommon.Debugger;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class CallManagerEventListener extends CallEndHandler implements CoroutineScope {

    public final BackgroundUseCase backgroundUseCase;
    public final MutableSharedFlow eventFlow;
    public final CoroutineDispatchers dispatcher;

    public CallManagerEventListener(BackgroundUseCase backgroundUseCase, CoroutineDispatchers dispatcher) {
        super();
        Checks.checkNotNullParameter("backgroundUseCase", backgroundUseCase);
        Checks.checkNotNullParameter("dispatcher", dispatcher);
        this.backgroundUseCase = backgroundUseCase;
        this.dispatcher = dispatcher;
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

        // This launch comes last in the constructor, after both fields are set, because the
        // coroutine is given this listener.
        DebugLog.launch(this, null, null, (scope, c) -> new CallManagerEventListenerSubCount(this).run(c), 3);
    }

    @Override
    public final boolean call(final CallCollector call) {
        Debugger.s("CMEL", "call title=" + call.getTitle() + " groupCall=" + call.isSpeaking() + " bg=" + this.backgroundUseCase);
        // The event is dispatched whether or not the app is in the background. Only the return
        // value depends on it: true in the foreground and false in the background.
        dispatchEvent(new NewCallEvent((EmergencyCall) call));
        return !this.backgroundUseCase.isInBackground();
    }

    public final void dispatchEvent(CallManagerEvent event) {
        Checks.checkNotNullParameter("event", event);
        Debugger.i("CMEL", "dispatchEvent=" + event.getName() + " subCount=" + this.eventFlow.getSubscriptionCount().getValue());
        DebugLog.launch(this, null, null, (scope, c) -> this.eventFlow.emit(event, c), 3);
    }

    /** The events as subscribers read them. */
    public final kotlinx.coroutines.flow.SharedFlow<CallManagerEvent> getEvents() {
        return this.eventFlow;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        this.dispatcher.getClass();
        // Each call builds a fresh SupervisorJob, so coroutines launched here share no parent job;
        // the dispatcher field is only null-checked.
        return Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null));
    }
}
