/*
 * Mutable map camera description: center latitude and longitude, zoom, a clustering zoom
 * percentage, a map mode, and a map from each detail layer to an on/off flag, with value-based
 * equals, hashCode and toString over all six fields. The masked constructor swaps in a default for
 * each argument whose bit is set; the no-arg constructor passes 63, giving (0, 0), zoom 16,
 * clustering 0.8, STANDARD mode, and traffic and 3D both off.
 */
package com.milalia.eptt.android.googlemap.domain;

import kotlin.collections.MapsKt;

import androidx.annotation.Keep;

import java.util.Map;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class MapView {

    @Keep
    public enum Mode {
        NONE,
        STANDARD,
        SATELLITE,
        TERRAIN
    }

    @Keep
    public enum Details {
        TRAFFIC,
        THREE_D;
    }

    /**
     * Every field except details is public and mutable; changing one while the object is a hash
     * key changes its hash.
     */
    public double lat;

    public double lng;

    public float zoom;

    public float clusteringZoomPercentage;

    public Mode mode;

    public final Map<Details, Boolean> details;

    /**
     * Bits 1, 2, 4, 8, 16 and 32 select lat, lng, zoom, clustering, mode and details in that
     * order; e.g. mask 48 keeps the given coordinates and zoom values but forces STANDARD and the
     * all-false details, so a null mode or map passes the checks only when its bit is set.
     */
    public MapView(double lat, double lng, float zoom, float clusteringZoomPercentage, Mode mode, Map map, int mask) {
        // each set bit of mask replaces the matching argument with its default
        lat = ((mask & 1) != 0) ? 0.0 : lat;
        lng = ((mask & 2) != 0) ? 0.0 : lng;
        zoom = ((mask & 4) != 0) ? 16.0f : zoom;
        clusteringZoomPercentage = ((mask & 8) != 0) ? 0.8f : clusteringZoomPercentage;
        mode = ((mask & 16) != 0) ? Mode.STANDARD : mode;
        Map detailsMap = (mask & 32) != 0 ? MapsKt.mapOf(new Pair[]{
                new Pair<>(Details.TRAFFIC, Boolean.FALSE),
                new Pair<>(Details.THREE_D, Boolean.FALSE)
        }) : map;
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(detailsMap, "details");
        this.lat = lat;
        this.lng = lng;
        this.zoom = zoom;
        this.clusteringZoomPercentage = clusteringZoomPercentage;
        this.mode = mode;
        this.details = detailsMap;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MapView)) {
            return false;
        } else {
            MapView that = (MapView) other;
            // Doubles and floats are compared as Double.compare does, consistent with the
            // bit-based hash; 0.0 and -0.0 count as different.
            if (Double.compare(this.lat, that.lat) != 0) {
                return false;
            } else if (Double.compare(this.lng, that.lng) != 0) {
                return false;
            } else if (Float.compare(this.zoom, that.zoom) != 0) {
                return false;
            } else if (Float.compare(this.clusteringZoomPercentage, that.clusteringZoomPercentage) != 0) {
                return false;
            } else if (this.mode != that.mode) {
                return false;
            } else {
                // Map equality, so the entries must match but their order does not matter.
                return Intrinsics.areEqual(this.details, that.details);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each double is folded to an int by XORing the high and low halves of its raw bits, and
        // the fields are then combined in equals' order with multiplier 31, so equal objects hash
        // alike.
        long bits = Double.doubleToLongBits(this.lat);
        int result = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.lng);
        int hash = (int)(bits ^ bits >>> 32);
        result = (result * 31 + hash) * 31 + Float.floatToIntBits(this.zoom);
        hash = (result * 31 + Float.floatToIntBits(this.clusteringZoomPercentage)) * 31;
        hash = (hash + this.mode.hashCode()) * 31;
        return hash + this.details.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MapView(lat=");
        builder.append(this.lat);
        builder.append(", lng=");
        builder.append(this.lng);
        builder.append(", zoom=");
        builder.append(this.zoom);
        builder.append(", clusteringZoomPercentage=");
        builder.append(this.clusteringZoomPercentage);
        builder.append(", mode=");
        builder.append(this.mode);
        builder.append(", details=");
        builder.append(this.details);
        builder.append(')');
        return builder.toString();
    }


    public MapView() {
        this(0.0, 0.0, 0.0F, 0.0F, null, null, 63);
    }
}
