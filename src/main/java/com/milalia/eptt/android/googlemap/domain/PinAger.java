package com.milalia.eptt.android.googlemap.domain;

import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.PlatformServiceBase;
import com.milalia.eptt.android.service.ServiceBinder;

import java.util.HashMap;

/**
 * Ages out the pins of a multi-party call: while active, each location a participant sends
 * restarts that user's expiry timer, and an expired timer clears the user's pin.
 */
public final class PinAger {
    /** Set while the selected call has several participants; only then do pins expire. */
    public boolean active;

    /** The pending expiry timer of each user id. */
    public final HashMap<Integer, PlatformServiceBase> timers = new HashMap<>();

    public final MapUseCase mapUseCase;

    public PinAger(MapUseCase mapUseCase) {
        this.mapUseCase = mapUseCase;
    }

    /**
     * Cancels every pending expiry timer and forgets them; the call whose pins aged out has ended
     * or been canceled.
     */
    public final void cancelAll() {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            CoreServiceManager coreManager = binder != null ? binder.service.coreManager : null;
            if (coreManager != null) {
                for (PlatformServiceBase task : timers.values()) {
                    coreManager.timer.cancel(task);
                }
            }
        }
        timers.clear();
    }
}
