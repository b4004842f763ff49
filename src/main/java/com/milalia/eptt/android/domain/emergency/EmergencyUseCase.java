/*
 * Holds the emergency state that the timers and the UI share: an offline flag that starts false,
 * and an event flow with no replay and no buffer. The constructor launches a job in the app scope
 * with this object. It then builds the emergency call timer (kind 1) and the snack bar timer (kind
 * 0), which read and reset offlineState when they expire.
 */
package com.milalia.eptt.android.domain.emergency;


import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import app.network.CallUseCase;

import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EmergencyUseCase {
    public final CallUseCase callManager;
    public final ChannelListUseCase channelListUseCase;
    public final CallManagerEventListener callManagerEventListener;
    public final CoroutineScope appScope;
    public final MutableStateFlow<Boolean> offlineState;
    public final MutableSharedFlow<Object> emergencyEvents;
    public final EmergencyTimerTask emergencyCallTimer;
    public final EmergencyTimerTask offLineSnackBarTimer;

    public EmergencyUseCase(CallUseCase callManager, ChannelListUseCase channelListUseCase,
            CallManagerEventListener callManagerEventListener, CoroutineScope appScope) {
        this.callManager = callManager;
        this.channelListUseCase = channelListUseCase;
        this.callManagerEventListener = callManagerEventListener;
        this.appScope = appScope;
        // Starts false; the emergency call timer also sets it back to false on every expiry.
        offlineState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // With no replay and no buffer, an event reaches only the collectors that are active at
        // the moment it is emitted.
        emergencyEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        DebugLog.launch(appScope, null, null, new EmergencyUseCase$1(this, null), 3);
        // Kind 1 takes EmergencyTimerTask's call path, which covers every kind but 0.
        emergencyCallTimer = new EmergencyTimerTask(this, 1);
        offLineSnackBarTimer = new EmergencyTimerTask(this, 0);
    }

    /** The offline flag that decides whether the emergency-unavailable snack bar is shown again. */
    public MutableStateFlow<Boolean> getEmgSnackBarState() {
        return offlineState;
    }

    /** True while an emergency started offline is in progress; a long press then cancels it. */
    public MutableStateFlow<Boolean> getEmergencyActive() {
        // The same flow as getEmgSnackBarState, so a value set through either getter is seen
        // through both.
        return offlineState;
    }
}
