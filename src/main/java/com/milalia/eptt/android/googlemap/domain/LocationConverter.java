/*
 * Static helpers that turn core LocationInfo records into Android and map types: a record becomes
 * an android.location.Location stamped with the current time, a record becomes a fresh
 * NamedLocationInfo copy, and a Location becomes a LatLng. Each method returns null for null
 * input, so callers can chain them without checks.
 */
package com.milalia.eptt.android.googlemap.domain;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;
import app.util.DebugLog;

import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.NamedLocationInfo;

import java.util.Arrays;

// Utility
public abstract class LocationConverter {

    /**
     * The provider name records whose position this is: "username:userId" for a named record (user
     * ops with id 42 gives "ops:42"), otherwise "self".
     */
    public static Location toAndroidLocation(LocationInfo location) {

        if (location == null) {
            return null;
        }

        String name;
        if (location instanceof NamedLocationInfo) {
            NamedLocationInfo namedLocation = (NamedLocationInfo) location;
            name = namedLocation.username + ':' + namedLocation.userId;
        } else {
            name = "self";
        }

        Location location2 = new Location(name);
        // DebugLog.setLocationInfo fills the fields from the core record; the time is then set to
        // now, not to any time the record holds.
        DebugLog.setLocationInfo(location2, location);
        location2.setTime(System.currentTimeMillis());
        return location2;
    }

    /**
     * Returns a NamedLocationInfo even for a plain LocationInfo; userId, username, customer and
     * gids are copied only when the source is named, and otherwise keep the defaults.
     */
    public static NamedLocationInfo copyLocationInfo(LocationInfo copy) {
        NamedLocationInfo namedLocationInfo;
        if (copy != null) {
            namedLocationInfo = new NamedLocationInfo();
            if (copy instanceof NamedLocationInfo) {
                NamedLocationInfo namedLocationInfo2 = (NamedLocationInfo) copy;
                namedLocationInfo.userId = namedLocationInfo2.userId;
                namedLocationInfo.username = namedLocationInfo2.username;
                namedLocationInfo.customer = namedLocationInfo2.customer;
                int[] gids = namedLocationInfo2.gids;
                // gids goes into a new array, so later edits to the source's array do not reach
                // the copy; a null array leaves the default.
                if (gids != null) {
                    gids = Arrays.copyOf(gids, gids.length);
                    Intrinsics.checkNotNullExpressionValue(gids, "copyOf(...)");
                    namedLocationInfo.gids = gids;
                }
            }
            namedLocationInfo.valid = copy.valid;
            namedLocationInfo.latitude = copy.latitude;
            namedLocationInfo.longitude = copy.longitude;
            namedLocationInfo.altitude = copy.altitude;
            namedLocationInfo.heading = copy.heading;
            namedLocationInfo.speed = copy.speed;
            namedLocationInfo.valid = copy.valid;
            namedLocationInfo.accuracy = copy.accuracy;
            // The source timestamp is not copied; the copy gets the current time in whole seconds
            // since the epoch, cast to int.
            namedLocationInfo.timestamp = (int) (System.currentTimeMillis() / 1000);
        } else {
            namedLocationInfo = null;
        }
        return namedLocationInfo;
    }

    /**
     * The fix's coordinates as a map position; null when there is no fix.
     */
    public static LatLng toLatLng(Location location) {
        if (location == null) {
            return null;
        }
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
