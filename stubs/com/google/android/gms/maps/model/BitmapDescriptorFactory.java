/*
 * Stand-in for the maps SDK's BitmapDescriptorFactory (see com.google.android.gms.maps.MapsInitializer).
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() { }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
