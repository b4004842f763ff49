/*
 * Stand-in for the maps SDK's CameraUpdateFactory (see MapsInitializer). Fitting bounds takes the zoom at which the
 * bounds, less the padding, fill the map's width or height in Web Mercator (256-dp tiles), as the SDK does.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() { }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition now = map.getCameraPosition();
            return new CameraPosition(latLng, zoom, now.tilt, now.bearing);
        });
    }

    /** Needs the map laid out: before that the SDK throws, and so does this. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            if (map.width() <= 0 || map.height() <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                        + " Most likely, layout has not yet occurred for the map view.");
            }
            return fit(map, bounds, map.width(), map.height(), padding);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> fit(map, bounds, width, height, padding));
    }

    private static CameraPosition fit(GoogleMap map, LatLngBounds bounds, int width, int height, int padding) {
        double scale = map.worldScale();
        double west = Projection.x(bounds.southwest.longitude), east = Projection.x(bounds.northeast.longitude);
        if (east < west) east += 1;
        double north = Projection.y(bounds.northeast.latitude), south = Projection.y(bounds.southwest.latitude);
        double fitX = (width - 2.0 * padding) / (scale * (east - west));
        double fitY = (height - 2.0 * padding) / (scale * (south - north));
        double zoom = Math.log(Math.min(fitX, fitY)) / Math.log(2);
        float clamped = (float) Math.max(map.getMinZoomLevel(), Math.min(map.getMaxZoomLevel(), zoom));
        LatLng centre = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2));
        CameraPosition now = map.getCameraPosition();
        return new CameraPosition(centre, clamped, now.tilt, now.bearing);
    }
}
