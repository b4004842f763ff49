/*
 * Wakes the device display during calls when the configuration asks for it. Construction starts
 * coroutines that collect call manager events and, when a tunable enables it, call event changes.
 * updateWakeLock checks the headset sound profile's wake-lock setting and the call count, then
 * turns the main screen on through the core service and launches the display wake. Coroutines
 * launched from this scope run on the main dispatcher.
 */
package com.milalia.eptt.android.domain;

import kotlin.coroutines.CoroutineContext;



import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;

import dispatch.CoroutineDispatchers;

import app.injection.ServiceBindingManager;

import java.util.HashSet;

import app.keystore.StringUtil;

import app.network.CallUseCase;
import app.network.ConfigurationUseCase;

import kotlin.Unit;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;

import screenlayout.OrientationController2;

import com.milalia.eptt.android.tunables.UiTunables;

public final class WakeLockUseCase implements CoroutineScope {
    public final ConfigurationUseCase commonUseCase;
    public final CallManagerEventListener callManagerListener;
    public final CallEventListener callEventListener;
    public final CoroutineDispatchers dispatcher;
    public final CallUseCase callManager;
    public final OrientationController2 orientationManager;
    /**
     * wakeLockMonitorEnabled is read once, in the constructor. screenOnForCallEnabled is read on
     * every updateWakeLock call.
     */
    public final UiTunables uiTunable;

    public WakeLockUseCase(ConfigurationUseCase commonUsc,
                           CallManagerEventListener callMngListener, CallEventListener callEventListener,
                           CoroutineDispatchers dispatcher,
                           CallUseCase callManager,
                           OrientationController2 orientationManager,
                           UiTunables uiTunable) {
        Checks.checkNotNullParameter("commonUsc", commonUsc);
        Checks.checkNotNullParameter("callMngListener", callMngListener);
        Checks.checkNotNullParameter("callEventListener", callEventListener);
        Checks.checkNotNullParameter("dispatcher", dispatcher);
        Checks.checkNotNullParameter("callManager", callManager);
        Checks.checkNotNullParameter("orientationManager", orientationManager);
        Checks.checkNotNullParameter("uiTunable", uiTunable);
        this.commonUseCase = commonUsc;
        this.callManagerListener = callMngListener;
        this.callEventListener = callEventListener;
        this.dispatcher = dispatcher;
        this.callManager = callManager;
        this.orientationManager = orientationManager;
        this.uiTunable = uiTunable;

        // The set is new and empty, so this branch always runs.
        HashSet jobs = new HashSet<>();
        if (jobs.isEmpty()) {
            // Launched from the constructor, so the collector starts as soon as the object exists,
            // using the context from getCoroutineContext.
            jobs.add(DebugLog.launch(this, null, null, (scope, continuation) -> WakeLockUseCaseCallManagerEventsKt.collectCallManagerEvents(this, continuation), 3));
            UiTunables uiTunables = this.uiTunable;
            if (uiTunables.wakeLockMonitorEnabled) {
                // Collected only when wakeLockMonitorEnabled is true at construction; turning the
                // flag on later does not start it.
                jobs.add(DebugLog.launch(this, null, null, (scope, continuation) -> WakeLockUseCaseCallEventChangesKt.collectCallEventChanges(this, continuation), 3));
            }
        }
    }


    public final void updateWakeLock() {
        Configuration.BooleanParameter booleanParameterWakeLock;
        Configuration it = this.commonUseCase.configurationManager.getConfiguration();
        // The configuration, the headset profile and the wake-lock parameter must all be non-null,
        // and use must be true; otherwise nothing happens.
        if (it != null && it.headsetSoundProfile != null && (booleanParameterWakeLock = it.headsetSoundProfile.wakeLock) != null && booleanParameterWakeLock.use) {
            this.callManager.getClass();
            // With zero active calls, both the screen-on step and the display wake are skipped.
            if (CallUseCase.getCallCount() > 0) {
                UiTunables uiTunables = this.uiTunable;
                // This step is skipped when screenOnForCallEnabled is off or the service chain is
                // missing, while the display wake below still launches.
                if (uiTunables.screenOnForCallEnabled && ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder = ServiceBindingManager.binder;
                    if (serviceBinder != null) {
                        CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                        if (coreServiceManager != null) {
                            coreServiceManager.turnMainScreenOn();
                            coreServiceManager.undoMainScreenTurnOn();
                        }
                    }
                }
                // The wake runs as a launched coroutine on the main dispatcher, so updateWakeLock
                // returns before the display is woken.
                DebugLog.launch(this, null, null, (scope, continuation) -> {
                    WakeLockUseCaseWakeDeviceDisplayKt.wakeDeviceDisplay(this);
                    return Unit.INSTANCE;
                }, 3);
            }
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // A new job is built on each call, so each launch from this scope gets its own parent job.
        // The dispatcher is main, whatever the default read below.
        CompletableJob job = StringUtil.createJob();
        this.dispatcher.getClass();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        return job.plus(Dispatchers.getMain());
    }
}
