/*
 * Stand-in for the maps SDK's Projection (see MapsInitializer): Web Mercator between the map's screen pixels and
 * latitude/longitude, around the camera's target at the map's centre.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double scale, centreX, centreY;
    private final int width, height;

    Projection(GoogleMap map) {
        LatLng target = map.getCameraPosition().target;
        scale = map.worldScale() * Math.pow(2, map.getCameraPosition().zoom);
        centreX = x(target.longitude);
        centreY = y(target.latitude);
        width = map.width();
        height = map.height();
    }

    /** Longitude as a fraction of the world's width, from 180 W. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, from the north edge. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(width / 2.0 + (x(location.longitude) - centreX) * scale),
                (int) Math.round(height / 2.0 + (y(location.latitude) - centreY) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitude(centreY + (point.y - height / 2.0) / scale),
                longitude(centreX + (point.x - width / 2.0) / scale));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height)), nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0)), farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
