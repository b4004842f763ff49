/*
 * Stand-in for Google's maps SDK (play-services-maps): the served SDK loads its map renderer from the Google Play
 * services app, which this host (Robolectric) lacks. The stand-in map of this folder (GoogleMap, SupportMapFragment,
 * CameraUpdateFactory, ...) draws nothing from tiles; it keeps the markers and camera the app sets and lays the
 * markers out as views in Web Mercator, so they show and answer taps.
 */
package com.google.android.gms.maps;

import android.content.Context;

/** Starts the maps SDK: the stand-in's one renderer is ready at once. */
public final class MapsInitializer {
    public enum Renderer { LEGACY, LATEST }

    private MapsInitializer() { }

    public static synchronized int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        if (callback != null) {
            callback.onMapsSdkInitialized(preferredRenderer != null ? preferredRenderer : Renderer.LATEST);
        }
        return 0;
    }
}
