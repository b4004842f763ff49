/*
 * Watches SDK configuration events for changes to the display name setting and reports them on
 * refreshStateFlow. The constructor starts OnStarted in this scope on the main dispatcher.
 * eventHandler passes each SetConfigEvent's configuration to upDateDisplayName. That method
 * compares the displayName use value with the last one seen and launches an emit of true or false.
 */
package com.milalia.eptt.android.domain;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableJob;
import kotlin.coroutines.CoroutineContext;
import app.util.DebugLog;
import dispatch.CoroutineDispatchers;
import events.CallSource;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import app.keystore.StringUtil;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

import com.milalia.eptt.core.common.Configuration;
import app.events.SetConfigEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.jcommon.Debugger;


public final class DisplayNameUseCase implements CoroutineScope {
    public Job startJob;
    public int lastDisplayNameUse;
    public final CoroutineDispatchers threadDispatcher;
    public final CallSource eschatEventListener;
    public final MutableSharedFlow<Boolean> refreshStateFlow;

    public DisplayNameUseCase(CoroutineDispatchers threadDispatcher, CallSource eschatEventListener) {
        this.threadDispatcher = threadDispatcher;
        this.eschatEventListener = eschatEventListener;
        // The value -1 means nothing has been seen yet, so the first non-negative use value counts
        // as a change.
        this.lastDisplayNameUse = -1;
        this.refreshStateFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        if (this.startJob == null) {
            this.startJob = DebugLog.launch(this, null, null, (scope, continuation) -> new OnStarted(this).invoke(continuation), 3);
        }
    }

    /**
     * The display name follows each configuration the SDK events carry; other events are ignored.
     */
    public static final void eventHandler(DisplayNameUseCase useCase, ESChatEvent event) {
        if (event instanceof SetConfigEvent) {
            upDateDisplayName(useCase, ((SetConfigEvent) event).configuration);
        }
    }

    public static final void upDateDisplayName(DisplayNameUseCase useCase, Configuration configuration) {
        Unit done = null;
        if (configuration != null) {
            int use = configuration.displayName.use;
            boolean refreshState;
            // Negative values never count as a change and never replace the stored value. Example:
            // last -1, use 2 gives true and stores 2; use 2 again gives false; use -1 gives false
            // and keeps 2.
            if (use > -1 && use != useCase.lastDisplayNameUse) {
                useCase.lastDisplayNameUse = use;
                refreshState = true;
            } else {
                refreshState = false;
            }
            Debugger.i("DNUC", "emitRefreshState refreshState=" + refreshState);
            // An emit is launched even when refreshState is false. With no buffer, the launched
            // coroutine waits until current collectors take the value, so the caller isn't
            // blocked.
            DebugLog.launch(useCase, null, null, (scope, continuation) -> new EmitRefreshState(useCase, refreshState).invoke(continuation), 3);
            done = Unit.INSTANCE;
        }
        // done stays null only for a null configuration, which is logged as a warning and emits
        // nothing.
        if (done == null) {
            Debugger.w("DNUC", "upDateDisplayName null config");
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        CompletableJob job = StringUtil.getScope();
        return job.plus(Dispatchers.getMain());
    }

    /** The contact and member lists' name for {@link #refreshStateFlow}: one event per display name setting seen. */
    public final MutableSharedFlow<Boolean> getDisplayNameChanges() {
        return this.refreshStateFlow;
    }
}
