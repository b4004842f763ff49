/*
 * Stand-in for the maps SDK's BitmapDescriptor (see com.google.android.gms.maps.MapsInitializer): a marker's image.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    /** The image the stand-in map draws for a marker. */
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
