/*
 * Publishes list manager events on eventFlow, with each emission launched as a coroutine in this
 * scope so dispatchEvent never waits for subscribers. The flow has no replay or buffer, so an
 * event dispatched while nobody collects is dropped.
 */
package com.milalia.eptt.android.sdklisteners;

import kotlin.coroutines.CoroutineContext;



import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.text.Checks;
import dispatch.CoroutineDispatchers;


import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent;
import com.milalia.eptt.android.service.AbstractServiceBase;
import com.milalia.eptt.jcommon.Debugger;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ListManagerEventListener extends AbstractServiceBase implements CoroutineScope {

    public final MutableSharedFlow eventFlow;
    public final CoroutineDispatchers dispatcher;

    public ListManagerEventListener(CoroutineDispatchers dispatcher) {
        super();
        Checks.checkNotNullParameter("dispatcher", dispatcher);
        this.dispatcher = dispatcher;
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    public final void dispatchEvent(ListManagerEvent event) {
        // The whole event is logged through its toString, not through its name.
        Debugger.i("LMEVL", "dispatchEvent event=" + event);
        DebugLog.launch(this, null, null,
                 (scope, c) -> this.eventFlow.emit(event, c), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        this.dispatcher.getClass();
        // A new SupervisorJob is created on every call, so each launch gets a separate parent; the
        // dispatcher field is only null-checked.
        return Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null));
    }
}
