package com.milalia.eptt.android.domain.emergency;


import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import app.network.CallUseCase;

import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;

import kotlinx.coroutines.flow.i_2;

import u6.n_2;

/**
 * Holds the emergency state shared by both timers: the offline flag starts false, and the events
 * flow is created before the startup coroutine launches.
 */
public final class EmergencyUseCase {
    public final CallUseCase callManager;
    public final ChannelListUseCase channelListUseCase;
    public final CallManagerEventListener callManagerEventListener;
    public final CoroutineScope appScope;
    public final i_2 offlineState;
    public final kotlinx.coroutines.flow.f_2 emergencyEvents;
    public final EmergencyTimerTask emergencyCallTimer;
    public final EmergencyTimerTask offLineSnackBarTimer;

    public EmergencyUseCase(CallUseCase callManager, ChannelListUseCase channelListUseCase,
            CallManagerEventListener callManagerEventListener, CoroutineScope appScope) {
        this.callManager = callManager;
        this.channelListUseCase = channelListUseCase;
        this.callManagerEventListener = callManagerEventListener;
        this.appScope = appScope;
        offlineState = n_2.c(Boolean.FALSE);
        emergencyEvents = n_2.b(0, null, 7);
        DebugLog.launch(appScope, null, null, new EmergencyUseCase$1(this, null), 3);
        // Kind 1 selects the call branch of the timer and kind 0 the snack bar branch; any nonzero
        // kind behaves like 1.
        emergencyCallTimer = new EmergencyTimerTask(this, 1);
        offLineSnackBarTimer = new EmergencyTimerTask(this, 0);
    }
}
