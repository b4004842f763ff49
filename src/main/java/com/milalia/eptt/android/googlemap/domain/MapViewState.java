/*
 * Holds the map view's camera and display settings as a value: position, zoom, clustering
 * threshold, mode and a map of optional detail layers. equals, hashCode and toString cover every
 * field, so two states with the same settings compare equal.
 */
package com.milalia.eptt.android.googlemap.domain;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MapViewState {

    public double lat;
    public double lng;
    public float zoom;
    public float clusteringZoomPercentage;
    public final Map details;
    public MapView.Mode mode;

    /**
     * Defaults are position 0,0, zoom 16, clustering at 0.8, standard mode, and traffic and 3D
     * both off. The linked map keeps TRAFFIC before THREE_D, which is the order toString prints.
     */
    public MapViewState() {
        MapView.Mode mode = MapView.Mode.STANDARD;
        Pair[] pairs = new Pair[]{new Pair(MapView.Details.TRAFFIC, Boolean.FALSE), new Pair(MapView.Details.THREE_D, Boolean.FALSE)};
        Map details = MapsKt.linkedMapOf(pairs);
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.lat = 0.0;
        this.lng = 0.0;
        this.zoom = 16f;
        this.clusteringZoomPercentage = 0.8f;
        this.mode = mode;
        this.details = details;
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof MapViewState)) {
            return false;
        }
        // Double.compare and Float.compare treat NaN as equal to NaN and tell 0.0 from -0.0,
        // unlike ==.
        if(Double.compare(this.lat, ((MapViewState)other).lat) != 0) {
            return false;
        }
        if(Double.compare(this.lng, ((MapViewState)other).lng) != 0) {
            return false;
        }
        if(Float.compare(this.zoom, ((MapViewState)other).zoom) != 0) {
            return false;
        }
        if(Float.compare(this.clusteringZoomPercentage, ((MapViewState)other).clusteringZoomPercentage) != 0) {
            return false;
        }
        if(this.mode != ((MapViewState)other).mode) {
            return false;
        }
        if(!Intrinsics.areEqual(this.details, ((MapViewState)other).details)) {
            return false;
        }
        return true;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // Combines the same fields that equals uses, with a multiplier of 31. Every field is
        // mutable, so a state changed after being placed in a hash set or used as a map key won't
        // be found under its old hash.
        return this.details.hashCode() + (this.mode.hashCode() + (Float.hashCode(this.clusteringZoomPercentage) + (Float.hashCode(this.zoom) + (Double.hashCode(this.lng) + Double.hashCode(this.lat) * 0x1F) * 0x1F) * 0x1F) * 0x1F) * 0x1F;
    }

    @Override  // java.lang.Object
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The label reads MapView, not MapViewState.
        stringBuilder.append("MapView(lat=");
        stringBuilder.append(this.lat);
        stringBuilder.append(", lng=");
        stringBuilder.append(this.lng);
        stringBuilder.append(", zoom=");
        stringBuilder.append(this.zoom);
        stringBuilder.append(", clusteringZoomPercentage=");
        stringBuilder.append(this.clusteringZoomPercentage);
        stringBuilder.append(", mode=");
        stringBuilder.append(this.mode);
        stringBuilder.append(", details=");
        stringBuilder.append(this.details);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
