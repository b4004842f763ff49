/*
 * Stand-in for Google Play services' fused location client (play-services-location): the served client asks the
 * Play services app for locations, which this host (Robolectric) lacks. See LocationServices for the stand-in.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import com.google.android.gms.tasks.Task;

public interface FusedLocationProviderClient {
    Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent callbackIntent);

    Task<Void> removeLocationUpdates(PendingIntent callbackIntent);
}
