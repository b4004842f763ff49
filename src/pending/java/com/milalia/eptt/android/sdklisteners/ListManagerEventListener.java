package com.milalia.eptt.android.sdklisteners;

import kotlin.coroutines.CoroutineContext;



import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.text.Checks;
import dispatch.CoroutineDispatchers;

import listeners.ListManagerCallback;

import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent;
import com.milalia.eptt.android.service.AbstractServiceBase;
import com.milalia.eptt.jcommon.Debugger;

import u6.n_2;

/**
 * Relays list manager events into a flow on the scope built from the injected dispatchers.
 */
public final class ListManagerEventListener extends AbstractServiceBase implements CoroutineScope, ListManagerCallback {

    public final kotlinx.coroutines.flow.f_2 eventFlow;
    public final CoroutineDispatchers dispatcher;

    public ListManagerEventListener(CoroutineDispatchers dispatcher) {
        super();
        Checks.checkNotNullParameter("dispatcher", dispatcher);
        this.dispatcher = dispatcher;
        this.eventFlow = n_2.b(0, null, 7);
    }

    /**
     * The whole event is logged via its string form, not just its name.
     */
    public final void dispatchEvent(ListManagerEvent event) {
        Debugger.i("LMEVL", "dispatchEvent event=" + event);
        DebugLog.launch(this, null, null,
                 new ListManagerEventListener$dispatchEvent$1(this, event, null), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        this.dispatcher.getClass();
        // The dispatcher is only null-checked; the context is built from fixed elements, not from
        // it.
        return Dispatchers.getDefault().plus(s5.b_2.a());
    }
}
