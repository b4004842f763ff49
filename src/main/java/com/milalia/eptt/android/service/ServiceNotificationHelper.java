package com.milalia.eptt.android.service;

/**
 * Updates the failure state that the service notification shows, for the session state changes.
 */
public final class ServiceNotificationHelper {
    public final CoreServiceManager service;

    public ServiceNotificationHelper(CoreServiceManager service) {
        this.service = service;
    }

    /** Clears the failure display and posts the notification update. */
    public void cancel() {
        service.serviceFailed = false;
        service.postStateUpdate();
    }

    /** Sets the failure display (forced by failed, else while the core is not online) and posts the update. */
    public void update(boolean failed) {
        service.serviceFailureNotify(failed);
    }
}
