package com.milalia.eptt.android.service;

import location.LocationManager2;

/**
 * Installs a media session callback on the client's session holder as soon as it is constructed.
 */
public final class MediaSessionSetup {
    public final CoreServiceManager service;
    public final LocationSessionCallback sessionCallback;

    public MediaSessionSetup(CoreServiceManager manager) {
        service = manager;
        sessionCallback = new LocationSessionCallback(manager);
        applySessionCallback();
    }

    /**
     * Does nothing when the session holder is null; a null callback restores the holder's default
     * callback.
     */
    public final void applySessionCallback() {
        LocationManager2 session = service.coreClient.locationManager;
        if (session != null) {
            if (sessionCallback != null) {
                session.listener = sessionCallback;
            } else {
                session.listener = session.defaultCallback;
            }
        }
    }

    /** True when the location listener is on the session callback's listener list. */
    public final boolean hasLocationEventListener(Object listener) {
        return sessionCallback.listeners.contains(listener);
    }

    /** Takes the location listener off the session callback's listener list. */
    public final void unregisterLocationEventListener(Object listener) {
        sessionCallback.listeners.listeners.remove(listener);
    }
}
