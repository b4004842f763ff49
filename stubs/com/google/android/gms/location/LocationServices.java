/*
 * Stand-in for Google Play services' LocationServices (play-services-location): the served fused client needs the
 * Play services app, which this host (Robolectric) lacks. The stand-in client fuses as the service would, from the
 * platform's location providers (android.location.LocationManager, which the host feeds: see README, "Run the
 * app"): it sends each fix, and at once the newest fix already known, to the request's PendingIntent as a
 * LocationResult, in the extra that LocationResult.extractResult reads. Like the service, it sends a fix at each of the
 * request's intervals also while the phone stands still: the newest known fix, taken anew.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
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
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, listener, Looper.getMainLooper());
            }
            Location newest = newest();
            if (newest != null) deliver(callbackIntent, newest);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (requests.get(callbackIntent) != listener) return;
                    Location still = newest();
                    if (still != null) {
                        still = new Location(still);
                        still.setTime(System.currentTimeMillis());
                        deliver(callbackIntent, still);
                    }
                    handler.postDelayed(this, request.getIntervalMillis());
                }
            }, request.getIntervalMillis());
            return Tasks.forResult(null);
        }

        private Location newest() {
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
            }
            return newest;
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
