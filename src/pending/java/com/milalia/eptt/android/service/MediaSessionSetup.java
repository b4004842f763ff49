package com.milalia.eptt.android.service;

import location.LocationManager2;

/**
 * Installs a media session callback on the client's session holder as soon as it is constructed.
 */
public final class MediaSessionSetup {
    public final CoreServiceManager service;
    public final android.support.v4.media.session.n_2 sessionCallback;

    public MediaSessionSetup(CoreServiceManager manager) {
        service = manager;
        sessionCallback = new android.support.v4.media.session.n_2(manager, 23);
        applySessionCallback();
    }

    /**
     * Does nothing when the session holder is null; a null callback restores the holder's default
     * callback.
     */
    public final void applySessionCallback() {
        LocationManager2 session = service.coreClient.appCompatManager;
        if (session != null) {
            if (sessionCallback != null) {
                session.callback = sessionCallback;
            } else {
                session.callback = session.defaultCallback;
            }
        }
    }

    /** True when the location listener is on the session callback's listener list. */
    public final boolean hasLocationEventListener(Object listener) {
        return ((java.util.Collection) sessionCallback.listeners).contains(listener);
    }

    /** Takes the location listener off the session callback's listener list. */
    public final void unregisterLocationEventListener(Object listener) {
        ((java.util.Collection) sessionCallback.listeners).remove(listener);
    }
}
