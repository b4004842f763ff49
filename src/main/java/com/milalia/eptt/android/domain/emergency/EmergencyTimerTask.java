/*
 * Runs when one of an EmergencyUseCase's two timers expires, and kind chooses the action. Kind 0
 * launches, in the use case's app scope, the emission that matches the current offline flag. Any
 * other kind starts or cancels an emergency call through the bound core service's call manager and
 * then resets the offline flag to false. EmergencyUseCase builds one task of each kind.
 */
package com.milalia.eptt.android.domain.emergency;


import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import app.injection.ServiceBindingManager;

import app.network.CallUseCase;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.PlatformServiceBase;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EmergencyTimerTask extends PlatformServiceBase {
    /**
     * 0 selects the snack bar path; every other value, including the 1 that EmergencyUseCase
     * passes, selects the emergency call path.
     */
    public final int kind;
    public final EmergencyUseCase useCase;

    public EmergencyTimerTask(EmergencyUseCase useCase, int kind) {
        this.kind = kind;
        this.useCase = useCase;
    }

    @Override
    public final void expired() {
        int kind = this.kind;
        EmergencyUseCase useCase = this.useCase;
        switch (kind) {
            case 0:
                {
                    // Offline snack bar timer
                    boolean offline = useCase.offlineState.getValue();
                    CoroutineScope appScope = useCase.appScope;
                    if (offline) {
                        // The emission runs later in the app scope; expired returns without
                        // waiting for it.
                        DebugLog.launch(appScope, null, null,
                                (scope, continuation) -> EmergencyOffLineExpiredTrueKt.emitEmergencyOffLineExpiredTrue(useCase, continuation), 3);
                    } else {
                        DebugLog.launch(appScope, null, null,
                                (scope, continuation) -> EmergencyOffLineExpiredFalseKt.emitEmergencyOffLineExpiredFalse(useCase, continuation), 3);
                    }
                    return;
                }
            default:
                {
                    // Emergency call timer
                    boolean hasConnectedCall = CallUseCase.hasConnectedCall();
                    MutableStateFlow<Boolean> offlineState = useCase.offlineState;
                    // A call is started only when no call is connected and the offline flag is
                    // false; if either fails, the call is cancelled instead. Example: offline true
                    // with no connected call leads to cancelEmergencyCall(false).
                    if (!hasConnectedCall && !offlineState.getValue()) {
                        // If the service is not bound, or the binder or core manager is null, the
                        // call is neither started nor cancelled, but the flag below is still
                        // reset.
                        if (ServiceBindingManager.bound) {
                            ServiceBinder binder = ServiceBindingManager.binder;
                            if (binder != null) {
                                CoreServiceManager manager = binder.service.coreManager;
                                if (manager != null) {
                                    Debugger.i("CMUC", "startEmergencyCall");
                                    manager.callManager.startEmergencyCall();
                                }
                            }
                        }
                    } else {
                        if (ServiceBindingManager.bound) {
                            ServiceBinder binder = ServiceBindingManager.binder;
                            if (binder != null) {
                                CoreServiceManager manager = binder.service.coreManager;
                                if (manager != null) {
                                    manager.callManager.cancelEmergencyCall(false);
                                }
                            }
                        }
                    }
                    // Reset on both paths after the call decision, so the next expiry reads false
                    // unless something sets the flag again.
                    offlineState.setValue(Boolean.FALSE);
                    return;
                }
        }
    }
}
