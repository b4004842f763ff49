package app.map.bridge;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;

import app.map.StreetViewPanoramaReadyCallbackBinder;

/**
 * Binder stub for the panorama ready callback, holding the callback; the caller supplies
 * descriptor and code.
 */
public final class OnStreetViewPanoramaReadyStub extends StreetViewPanoramaReadyCallbackBinder {
    public final OnStreetViewPanoramaReadyCallback callback;

    public OnStreetViewPanoramaReadyStub(String descriptor, int code, OnStreetViewPanoramaReadyCallback callback) {
        super(descriptor, code);
        this.callback = callback;
    }
}
