/*
 * Stand-in for Google Play services' LocationServices (play-services-location): the served fused client needs the
 * Play services app, which this host (Robolectric) lacks. The stand-in client fuses as the service would, from the
 * platform's location providers (android.location.LocationManager, which the host feeds: see README, "Run the
 * app"): it sends each fix, and at once the newest fix already known, to the request's PendingIntent as a
 * LocationResult, in the extra that LocationResult.extractResult reads.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LocationServices {
    private LocationServices() { }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new PlatformFusedClient(context.getApplicationContext());
    }

    private static final class PlatformFusedClient implements FusedLocationProviderClient {
        private static final Map<PendingIntent, LocationListener> requests = new HashMap<>();
        private final Context context;
        private final LocationManager manager;

        PlatformFusedClient(Context context) {
            this.context = context;
            manager = context.getSystemService(LocationManager.class);
        }

        @Override
        public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent callbackIntent) {
            removeLocationUpdates(callbackIntent);
            LocationListener listener = location -> deliver(callbackIntent, location);
            requests.put(callbackIntent, listener);
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, listener, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
            }
            if (newest != null) deliver(callbackIntent, newest);
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeLocationUpdates(PendingIntent callbackIntent) {
            LocationListener listener = requests.remove(callbackIntent);
            if (listener != null) manager.removeUpdates(listener);
            return Tasks.forResult(null);
        }

        private void deliver(PendingIntent callbackIntent, Location location) {
            Intent fix = new Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                    LocationResult.create(Collections.singletonList(location)));
            try {
                callbackIntent.send(context, 0, fix);
            } catch (PendingIntent.CanceledException e) {
                removeLocationUpdates(callbackIntent);
            }
        }
    }
}
