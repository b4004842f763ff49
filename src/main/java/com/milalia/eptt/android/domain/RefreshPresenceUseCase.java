/*
 * Throttles presence refreshes sent to the core client. A refresh is queued only when the core is
 * online and either the user asked for it or more than a minute has passed since the last queued
 * one. lastRefreshTime and lastRequestReason hold this state between calls.
 * refreshPresenceAfterDelay and requestRefresh defer a request through a timer callback, and
 * setConnectedStatus hands a connection change to a block run on the main dispatcher.
 */
package com.milalia.eptt.android.domain;

import kotlin.Unit;

import kotlin.coroutines.Continuation;



import app.util.DebugLog;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import app.text.Checks;
import app.callmanager.CallManagerTask;
import app.callmanager.CoreManager;

import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;

import app.injection.ServiceBindingManager;
import app.injection.TimerExpiryHandler;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.voice.LogHelper;

import app.util.HashUtil;

public final class RefreshPresenceUseCase {
    public final BackgroundUseCase backgroundUseCase;
    /**
     * Starts at 0, so the first call made while the core is online refreshes even without a user
     * request. It is updated only when a refresh is queued.
     */
    public long lastRefreshTime;
    public UiRequestReason lastRequestReason;
    public final MutableSharedFlow<Boolean> refreshRequests;

    public RefreshPresenceUseCase(BackgroundUseCase backgroundUseCase) {
        Checks.checkNotNullParameter("backgroundUseCase", backgroundUseCase);
        this.backgroundUseCase = backgroundUseCase;
        // No replay and no buffer: an emit suspends until every current collector has taken the
        // value, and it returns at once when there are none.
        this.refreshRequests = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    public final void refreshPresence(boolean refreshUserRequested, UiRequestReason action) {
        boolean doRefresh;
        UiRequestReason reason = action;
        Checks.checkNotNullParameter("reason", reason);
        // If the service is unbound, the binder is null or there is no core manager, the method
        // does nothing, not even logging or recording the reason.
        if (ServiceBindingManager.bound) {
            ServiceBinder serviceBinder = ServiceBindingManager.binder;
            if (serviceBinder != null) {
                CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                if (coreServiceManager != null) {
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    boolean zIsCoreOnline = coreServiceManager.isCoreOnline();
                    // Example: last refresh at 100000 ms and now 150000. Then 150000 > 160000 is
                    // false, so only a user request refreshes; at 160001 the time rule alone is
                    // enough. An offline core never refreshes, whatever the flag.
                    if (zIsCoreOnline && (refreshUserRequested || jCurrentTimeMillis > this.lastRefreshTime + 60000)) {
                        doRefresh = true;
                        HashUtil.logAppend(LogHelper.newBuilderIntBool("refreshPresence r=", reason.getCode(), " do=", doRefresh, " isConnectedToServer="), zIsCoreOnline, "RFUSC");
                        this.lastRequestReason = reason;
                        if (doRefresh) {
                            CoreManager coreClient = coreServiceManager.coreClient;
                            coreClient.eventQueue.enqueue(new CallManagerTask(coreClient, 0));
                            // Stamped after enqueueing, using the time that was read before the
                            // online check.
                            this.lastRefreshTime = jCurrentTimeMillis;
                            return;
                        }
                        return;
                    }
                    // The offline or too-soon path still logs and records the reason but leaves
                    // lastRefreshTime unchanged.
                    doRefresh = false;
                    HashUtil.logAppend(LogHelper.newBuilderIntBool("refreshPresence r=", reason.getCode(), " do=", doRefresh, " isConnectedToServer="), zIsCoreOnline, "RFUSC");
                    this.lastRequestReason = reason;
                }
            }
        }
    }

    public final void refreshPresenceAfterDelay(long delayMillis, boolean userRequested, UiRequestReason reason) {
        Checks.checkNotNullParameter("reason", reason);
        RefreshPresenceForeground refreshPresenceForeground = new RefreshPresenceForeground(this, userRequested, reason);
        ServiceBindingManager serviceBindingManager = ServiceBindingManager.INSTANCE;
        TimerExpiryHandler timerExpiryHandler = new TimerExpiryHandler(0, refreshPresenceForeground);
        Debugger.v("ESC", "runTimer " + delayMillis);
        // The flag and the reason are captured in RefreshPresenceForeground when this is called.
        // delayMillis is only logged and handed to the timer.
        ServiceBindingManager.postTimerCallback(timerExpiryHandler, delayMillis);
    }

    public final Object setConnectedStatus(boolean connected, Continuation continuation) {
        LogHelper.logInfoBool("setConnectedStatus connected=", connected, "RFUSC");
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Object objWithContext = DebugLog.withContext(Dispatchers.getMain(), (scope, cont) -> SetConnectedStatusKt.setConnectedStatus(this, connected, cont), continuation);
        // Gives back the suspended marker while the main-dispatcher block has not finished, and
        // Unit otherwise, dropping whatever the block returned.
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : Unit.INSTANCE;
    }

    /** The D-pad screens' name for {@link #refreshPresenceAfterDelay}. */
    public final void requestRefresh(long delayMillis, boolean userRequested, UiRequestReason reason) {
        refreshPresenceAfterDelay(delayMillis, userRequested, reason);
    }
}
