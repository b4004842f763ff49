/*
 * Timer task that, when it fires, clears the location of one user's pin in the
 * CURRENT_SELECTED_TX_CALL context, removes that user's timer from the PinAger map and tells the
 * callback that pins were cleared. The timer cleanup runs only while the registry is active and
 * the service binding supplies a core manager. The pin is cleared and the callback notified in
 * every case.
 */
package com.milalia.eptt.android.googlemap.domain;

import app.injection.ServiceBindingManager;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.service.PlatformServiceBase;
import com.milalia.eptt.jcommon.Debugger;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class PinExpiryTask extends PlatformServiceBase {
    public final PinAger registry;
    /**
     * Key used both in the context's pins and in registry.timers.
     */
    public final int uid;

    public PinExpiryTask(final PinAger registry, final int uid) {
        this.registry = registry;
        this.uid = uid;
    }

    @Override
    public final void expired() {
        // The context is fixed here, whatever context the use case is showing.
        final ConcurrentHashMap pins = MapContextEnum.CURRENT_SELECTED_TX_CALL.getContext().pins;
        final MapPin currentPin = (MapPin) pins.get(uid);
        PlatformServiceBase removed = null;
        // A missing pin is not an error; the timer cleanup and callback still run.
        if (currentPin != null) {
            currentPin.locationInfo = null;
            currentPin.location = null;
        }

        if (registry.active && ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreServiceManager = binder.service.coreManager;
                if (coreServiceManager != null) {
                    HashMap tasks = (HashMap) registry.timers;
                    PlatformServiceBase registered = (PlatformServiceBase) tasks.get(uid);
                    if (registered != null) {
                        // The registered task is cancelled on the core timer before it is removed
                        // from the map.
                        coreServiceManager.timer.cancel(registered);
                        removed = (PlatformServiceBase) tasks.remove(Integer.valueOf(uid));
                    }
                    // Warns when no timer was registered for uid; this is not reached when the
                    // binding or core manager is missing.
                    if (removed == null) {
                        Debugger.w("MUC", "clear uid=" + uid + " skip");
                    }
                }
            }
        }

        final MapCallbacks callback = registry.mapUseCase.mapCallback;
        if (callback != null) {
            callback.onPinsCleared();
        }
    }
}
