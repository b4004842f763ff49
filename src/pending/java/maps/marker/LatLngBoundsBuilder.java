/*
 * Accumulates points into the smallest latitude/longitude box that holds them, and the box may
 * cross the 180th meridian. Latitude uses plain min and max. Longitude keeps west and east edges,
 * where west greater than east means the span wraps. NaN edges mark an empty builder, so include
 * must run before build.
 */
package maps.marker;

import app.voice.ObjectUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsBuilder {
    /**
     * The infinite starting values let the first point's latitude become both the minimum and the
     * maximum.
     */
    public double southLatitude = Double.POSITIVE_INFINITY;
    public double northLatitude = Double.NEGATIVE_INFINITY;
    public double westLongitude = Double.NaN;
    public double eastLongitude = Double.NaN;

    public LatLngBoundsBuilder() {
    }

    public final LatLngBounds build() {
        if (Double.isNaN(this.westLongitude)) {
            throw new IllegalStateException("no included points");
        } else {
            return new LatLngBounds(new LatLng(this.southLatitude, this.westLongitude), new LatLng(this.northLatitude, this.eastLongitude));
        }
    }

    public final void include(final LatLng latLng) {
        ObjectUtils.checkNotNullWithMessage(latLng, "point must not be null");
        this.southLatitude = Math.min(this.southLatitude, latLng.latitude);
        this.northLatitude = Math.max(this.northLatitude, latLng.latitude);
        double westLongitude = this.westLongitude;
        double eastLongitude = this.eastLongitude;
        if (Double.isNaN(this.westLongitude)) {
            this.westLongitude = latLng.longitude;
            this.eastLongitude = latLng.longitude;
        } else {
            // Nothing to widen when the longitude already lies inside the current span
            if (westLongitude <= eastLongitude) {
                if (westLongitude <= latLng.longitude && latLng.longitude <= eastLongitude) {
                    return;
                }
            } else {
                // West above east means the span wraps, so a point counts as inside when it lies
                // on either side of the seam.
                if (westLongitude <= latLng.longitude || latLng.longitude <= eastLongitude) {
                    return;
                }
            }
            // Extend towards the side that needs the smaller eastward distance
            if ((westLongitude - latLng.longitude + 360.0) % 360.0 < (latLng.longitude - eastLongitude + 360.0) % 360.0) {
                this.westLongitude = latLng.longitude;
                return;
            }
            // Example: west 170, east 175, point -175. The west distance is (170+175+360)%360 =
            // 345 and the east distance is (-175-175+360)%360 = 10. East therefore becomes -175,
            // and the box now wraps with west > east. The +360 keeps both operands of %
            // non-negative, because LatLng longitudes lie in [-180, 180).
            this.eastLongitude = latLng.longitude;
        }
    }
}
