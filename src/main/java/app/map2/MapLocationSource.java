package app.map2;

import android.location.Location;

import com.google.android.gms.maps.LocationSource;

final public class MapLocationSource implements LocationSource {
    /**
     * The reference is final, so location updates must mutate this one Location object.
     */
    public final Location pttLocation = new Location("ptt");
    public OnLocationChangedListener controller;

    /** The map's my-location layer starts listening for the locations this source reports. */
    @Override
    public void activate(OnLocationChangedListener listener) {
        controller = listener;
    }

    /** The my-location layer stops listening. */
    @Override
    public void deactivate() {
        controller = null;
    }
}
