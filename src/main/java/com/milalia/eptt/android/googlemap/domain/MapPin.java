/*
 * Model of one participant's map marker: the core LocationInfo, the Android Location used for its
 * position, and UI flags for selection, talking and the drawn Marker. It serves the map clustering
 * library as a ClusterItem. equals, hashCode and compareTo rest only on participant.userId, so two
 * pins for one user are equal even with different locations.
 */
package com.milalia.eptt.android.googlemap.domain;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;
import com.google.maps.android.clustering.ClusterItem;
import app.voice.LogHelper;
import com.google.android.gms.maps.model.Marker;

import com.google.android.gms.maps.model.LatLng;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.Participant;

public final class MapPin implements ClusterItem, Comparable {

    public Participant participant;

    public LocationInfo locationInfo;
    public Location location;

    public boolean selected;
    /**
     * Both are final and set false in the only constructor, so every pin has them false.
     */
    public final boolean hidden;
    public final boolean clusterable;

    public boolean talking;
    public Marker marker;

    public MapPin() {
        this.participant = new Participant();
        this.locationInfo = null;
        this.location = null;
        this.selected = false;
        this.hidden = false;
        this.clusterable = false;
        this.talking = false;
        this.marker = null;
    }

    /**
     * Reads location, not locationInfo; with no Location it returns (Double.MAX_VALUE,
     * Double.MAX_VALUE).
     */
    public final LatLng getPosition() {

        Location current = location;
        if (current != null) {
            return new LatLng(current.getLatitude(), current.getLongitude());
        }
        return new LatLng(Double.MAX_VALUE, Double.MAX_VALUE);
    }

    // ClusterItem asks for a snippet; pins show none.
    public final String getSnippet() {
        return null;
    }

    public final String getTitle() {
        return ParticipantNames.formatParticipant(this.participant);
    }

    // talking pins are drawn above emergency pins, which are drawn above the rest
    public final Float getZIndex() {
        // Talking is tested first, so a talking emergency pin gets 4.
        if (this.talking) {
            return 4f;
        } else if (this.participant.isEmergency) {
            return 2f;
        } else {
            return 1f;
        }
    }

    /**
     * Orders by ascending user id using comparisons, not subtraction, so extreme ids cannot
     * overflow; a non-MapPin argument throws ClassCastException on the cast.
     */
    @Override
    public final int compareTo(Object other) {
        MapPin mapPin = (MapPin) other;
        Intrinsics.checkNotNullParameter(mapPin, "other");
        int userId = this.participant.userId;
        int i2 = mapPin.participant.userId;
        if (userId < i2) {
            return -1;
        }
        return userId == i2 ? 0 : 1;
    }

    /**
     * Checks locationInfo while getPosition reads location, so a pin can have a valid LocationInfo
     * yet no position, or the reverse.
     */
    public final boolean hasValidLocation() {
        LocationInfo info = this.locationInfo;
        return (info != null) && ((info.valid & LocationInfo.IS_VALID_LONGITUDE) == LocationInfo.IS_VALID_LONGITUDE) && ((info.valid & LocationInfo.IS_VALID_LATITUDE) == LocationInfo.IS_VALID_LATITUDE);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof MapPin) {
            return ((MapPin) other).participant.userId == this.participant.userId;
        }
        return false;
    }

    /**
     * The user id itself, matching equals.
     */
    @Override
    public final int hashCode() {
        return this.participant.userId;
    }

    @Override
    public final String toString() {
        Participant p = this.participant;
        LocationInfo location = this.locationInfo;
        Location alocation = this.location;
        boolean selected = this.selected;
        boolean talking = this.talking;
        Marker marker = this.marker;
        StringBuilder sb2 = new StringBuilder("MapPin(p=");
        sb2.append(p);
        sb2.append(", location=");
        sb2.append(location);
        sb2.append(", alocation=");
        sb2.append(alocation);
        sb2.append(", selected=");
        sb2.append(selected);
        sb2.append(", hidden=");
        sb2.append(this.hidden);
        sb2.append(", clusterable=");
        LogHelper.appendBools(sb2, this.clusterable, ", talking=", talking, ", marker=");
        sb2.append(marker);
        sb2.append(")");
        return sb2.toString();
    }
}
