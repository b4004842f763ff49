package com.milalia.eptt.android.sdklisteners;

import kotlin.coroutines.CoroutineContext;



import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.text.Checks;
import dispatch.CoroutineDispatchers;

import listeners.CallManagerCallback;

import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.service.CallCollector;
import com.milalia.eptt.android.service.CallEndHandler;
import com.milalia.eptt.jcommon.Debugger;

import u6.n_2;

/**
 * Relays call manager callbacks into a shared event flow on its own coroutine scope.
 */
public final class CallManagerEventListener extends CallEndHandler implements CoroutineScope, CallManagerCallback {

    public final BackgroundUseCase backgroundUseCase;
    public final kotlinx.coroutines.flow.f_2 eventFlow;
    public final CoroutineDispatchers dispatcher;

    public CallManagerEventListener(BackgroundUseCase backgroundUseCase, CoroutineDispatchers dispatcher) {
        super();
        Checks.checkNotNullParameter("backgroundUseCase", backgroundUseCase);
        Checks.checkNotNullParameter("dispatcher", dispatcher);
        this.backgroundUseCase = backgroundUseCase;
        this.dispatcher = dispatcher;
        this.eventFlow = n_2.b(0, null, 7);

        // A collector is launched from the constructor, so this must stay after eventFlow is
        // assigned.
        DebugLog.launch(this, null, null, new CallManagerEventListener$1(this, null), 3);
    }

    @Override
    public final boolean call(final CallCollector call) {
        // Returns true only when the app is not in the background; the launched work runs
        // independently of that result.
        Debugger.s("CMEL", "call title=" + call.getTitle() + " groupCall=" + call.isSpeaking() + " bg=" + this.backgroundUseCase);
        S6.d_2.s(new CallManagerEventListener$call$1(this, call, null));
        return !this.backgroundUseCase.isInBackground();
    }

    /**
     * Emission happens asynchronously, so callers return before subscribers see the event.
     */
    public final void dispatchEvent(CallManagerEvent event) {
        Checks.checkNotNullParameter("event", event);
        Debugger.i("CMEL", "dispatchEvent=" + event.getName() + " subCount=" + this.eventFlow.f().getValue());
        DebugLog.launch(this, null, null, new CallManagerEventListener$dispatchEvent$1(this, event, null), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        this.dispatcher.getClass();
        return Dispatchers.getDefault().plus(s5.b_2.a());
    }
}
