/*
 * Callers move the tracker from NORMAL to STARTING with markStarting and to TRACKING with
 * startTracking, and reset returns it to NORMAL. Only in TRACKING does hasMovedBeyondThreshold
 * compare a position with the saved start point.
 */
package com.milalia.eptt.android.googlemap.domain;


import app.text.Checks;
import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.SphericalUtil;
import app.network.ConfigurationUseCase;

/**
 * Keeps the tracking state (normal, starting or tracking) and the location tracking started from.
 */
public final class TrackingLocationTracker {
    public TrackingUseCase.State state;
    // Unknown location until tracking starts
    public LatLng lastLocation;

    public TrackingLocationTracker(ConfigurationUseCase commonUseCase) {
        // The configuration is only null-checked, never stored.
        Checks.checkNotNullParameter("commonUseCase", commonUseCase);
        this.state = TrackingUseCase.State.NORMAL;
        // This placeholder is never measured against, because distances are computed only in
        // TRACKING, which startTracking enters with a real position.
        this.lastLocation = new LatLng(Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public final boolean isStarting() {
        return this.state == TrackingUseCase.State.STARTING;
    }

    public final void reset() {
        this.state = TrackingUseCase.State.NORMAL;
        this.lastLocation = new LatLng(Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public final void startTracking(LatLng startLatLng) {
        this.state = TrackingUseCase.State.TRACKING;
        // A new LatLng is stored, so the tracker holds its own start point.
        this.lastLocation = new LatLng(startLatLng.latitude, startLatLng.longitude);
    }

    public final boolean hasMovedBeyondThreshold(LatLng destination) {
        // The distance is in metres over the sphere: a point 150 m from the start returns true,
        // and exactly 100 m returns false.
        return this.state == TrackingUseCase.State.TRACKING
            && SphericalUtil.computeDistanceBetween(destination, this.lastLocation) > 100d;
    }

    public final void markStarting() {
        this.state = TrackingUseCase.State.STARTING;
        this.lastLocation = new LatLng(Double.MAX_VALUE, Double.MAX_VALUE);
    }
}
