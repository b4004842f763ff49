package app.map2;

import android.location.Location;

import app.mapdelegate.MapDelegateHolder;

final public class MapLocationSource {
    /**
     * The reference is final, so location updates must mutate this one Location object.
     */
    public final Location pttLocation = new Location("ptt");
    public MapDelegateHolder controller;
}
