package com.milalia.eptt.android.service;

/**
 * Turns an emergency button's start and end requests into the service's emergency button press
 * and release (the press arms the emergency hold timer, the release cancels it).
 */
public final class EmergencyButtonController {
    public final CoreServiceManager service;

    public EmergencyButtonController(CoreServiceManager service) {
        this.service = service;
    }

    public void startEmergency() {
        service.pressEmergencyButton();
    }

    public void endEmergency() {
        service.releaseEmergencyButton();
    }
}
