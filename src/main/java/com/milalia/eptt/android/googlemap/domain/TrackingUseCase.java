/*
 * A small tracking state machine. markStarting sets STARTING, startTracking sets TRACKING and
 * records a location, and reset returns to NORMAL. Outside TRACKING, trackedLocation holds a
 * sentinel built from Double.MAX_VALUE, and isMovedBeyondThreshold measures distance only while
 * TRACKING.
 */
package com.milalia.eptt.android.googlemap.domain;

import androidx.annotation.Keep;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.SphericalUtil;

import kotlin.jvm.internal.Intrinsics;

import app.network.ConfigurationUseCase;

public final class TrackingUseCase {

    public TrackingUseCase(ConfigurationUseCase commonUseCase) {
        super();
        Intrinsics.checkNotNullParameter(commonUseCase, "commonUseCase");
        this.state = TrackingUseCase.State.NORMAL;
        this.trackedLocation = new LatLng(Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public final boolean isStarting() {
        return this.state == TrackingUseCase.State.STARTING;
    }

    public final void reset() {
        this.state = TrackingUseCase.State.NORMAL;
        this.trackedLocation = new LatLng(Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public final void startTracking(LatLng location) {
        this.state = TrackingUseCase.State.TRACKING;
        // Copies the coordinates into a new LatLng instead of keeping the caller's object; a null
        // location throws when its fields are read.
        this.trackedLocation = new LatLng(location.latitude, location.longitude);
    }

    /**
     * True only in TRACKING once the location is more than 100 m away,
     * so the sentinel location is never measured against.
     */
    public final boolean isMovedBeyondThreshold(LatLng location) {
        // computeDistanceBetween returns metres over the Earth's sphere; e.g. a fix 150 m from the
        // tracked point returns true, while one 80 m away returns false.
        return this.state == TrackingUseCase.State.TRACKING
                && SphericalUtil.computeDistanceBetween(location, this.trackedLocation) > 100.0;
    }

    @Keep
    public static enum State {
        NORMAL,
        STARTING,
        TRACKING;
    }

    public TrackingUseCase.State state;

    public LatLng trackedLocation;

    public final void markStarting() {
        this.state = TrackingUseCase.State.STARTING;
        this.trackedLocation = new LatLng(Double.MAX_VALUE, Double.MAX_VALUE);
    }


}
