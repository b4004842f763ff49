package app.map.bridge;

import app.map.StreetViewPanoramaReadyCallbackBinder;

/**
 * Binder stub for the panorama ready callback; the caller supplies descriptor and code.
 */
public final class OnStreetViewPanoramaReadyStub extends StreetViewPanoramaReadyCallbackBinder {

    public OnStreetViewPanoramaReadyStub(String descriptor, int code) {
        super(descriptor, code);
    }
}
