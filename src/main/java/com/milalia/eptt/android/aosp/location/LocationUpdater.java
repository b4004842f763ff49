/*
 * Drives Android LocationManager updates for the shared LocationTracker state.
 * startLocationUpdates fetches the manager, seeds lastLocation from the last known fix and then
 * requests updates to a broadcast PendingIntent. stopLocationUpdates removes those updates and
 * drops the manager. Fixes come back through LocationUpdatesBroadcastReceiver, which calls into
 * this object because getPendingIntent registers it as the receiver's static listener. When the
 * fine location permission is missing, awaitPermission is set so that onLocationTimeout retries
 * both steps, and onSensorTimeout restarts the whole cycle.
 */
package com.milalia.eptt.android.aosp.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.jcommon.Debugger;

import app.util.HashUtil;

import app.messagedb.TimerScheduler;

import androidx.core.content.ContextCompat;

/**
 * This implementation uses the Android Open Source Platform's location updating framework
 */
public final class LocationUpdater extends LocationTracker implements LocationUpdatesListener {

    /**
     * Fetched lazily by initLocation and reset to null by stopLocationUpdates; requestUpdates
     * requests nothing while it is null.
     */
    public LocationManager locationManager;
    /**
     * Set only when initLocation or requestUpdates found the fine permission missing;
     * onLocationTimeout retries just in that case.
     */
    public boolean awaitPermission;
    public LocationUpdatesBroadcastReceiver locationReceiver;
    /**
     * Created once and then reused, so removeUpdates in stopLocationUpdates cancels the same
     * PendingIntent that requestUpdates registered.
     */
    public PendingIntent pendingIntent;

    public LocationUpdater(Context context, TimerScheduler timerScheduler, Looper looper) {
        super(context, timerScheduler, looper);
    }

    /**
     * The coarse permission is logged, but only the fine permission decides the result.
     */
    public final boolean isLocationPermissionGranted() {
        Debugger.i("AOSPL", "isLocationPermissionGranted: " + Build.VERSION.SDK_INT + ", " +
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) + ", " +
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION));
        return ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public final boolean restartLocationUpdates() {
        return true;
    }

    @Override
    public final void startSensors() {
        realStopped = false;
    }

    @Override
    public final void stopSensors() {
        realStopped = false;
    }

    @Override
    public final void releaseResources() { }

    @Override
    public final void onLocationTimeout() {
        HashUtil.appendAndLog(new StringBuilder("reconnect: awaitPerm="), awaitPermission, "AOSPL");
        // Retries only when the last attempt stopped for lack of permission; other failures, such
        // as a null provider, leave awaitPermission false and are not retried here.
        if (awaitPermission) {
            initLocation();
            requestUpdates();
        }
    }

    @Override
    public final void onSensorTimeout() {
        // Stop must come first: it nulls locationManager so that start fetches it again, and
        // running it second would remove the updates just requested.
        stopLocationUpdates();
        startLocationUpdates();
    }

    @Override
    public final void startLocationUpdates() {
        Debugger.i("AOSPL", "activateLocationUpdating");
        realStopped = false;
        updateServiceState();
        // initLocation must run before requestUpdates, since it is the only method that obtains
        // locationManager.
        initLocation();
        requestUpdates();
    }

    @Override
    public final void stopLocationUpdates() {
        awaitPermission = false;
        if (locationManager != null) {
            // getPendingIntent returns the cached intent here; if none exists yet it creates one,
            // which also registers this object as the receiver's listener.
            locationManager.removeUpdates(getPendingIntent());
            locationManager = null;
        }
    }

    public final PendingIntent getPendingIntent() {
        if (pendingIntent == null) {
            locationReceiver = new LocationUpdatesBroadcastReceiver();
            LocationUpdatesBroadcastReceiver.registerListener(this);

            Class receiverClass = locationReceiver.getClass();
            Intent intent = new Intent(context, receiverClass);
            intent.setAction(LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES);

            int flags = 0;
            // SDK levels above R need an explicit mutability flag, and a mutable intent lets
            // LocationManager add its location extras to the broadcast.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                flags |= PendingIntent.FLAG_MUTABLE;
            }
            // FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 0 and this action,
            // replacing its extras instead of creating a second one.
            flags |= PendingIntent.FLAG_UPDATE_CURRENT;

            pendingIntent = PendingIntent.getBroadcast(context,
                    0, intent, flags);
        }
        return pendingIntent;
    }

    public final void initLocation() {
        boolean hasPermission = isLocationPermissionGranted();

        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        // The last known fix only seeds lastLocation when nothing is stored yet. The else branch
        // also covers an existing location; there permission is held, so awaitPermission ends up
        // false.
        if ((locationManager != null) && (lastLocation == null) && hasPermission) {
            awaitPermission = false;
            Criteria c = new Criteria();
            // With no accuracy or power requirement, and with getBestProvider asked for enabled
            // providers only, any enabled provider may be chosen; the result is null when none
            // matches.
            c.setAccuracy(Criteria.NO_REQUIREMENT);
            c.setPowerRequirement(Criteria.NO_REQUIREMENT);
            String provider = locationManager.getBestProvider(c, true);
            if (provider != null) {
                try {
                    lastLocation = locationManager.getLastKnownLocation(provider);
                } catch (Exception e) {
                    Debugger.e("AOSPL", "Fail initManagerAndLocation pro=" + provider + ", e=", e);
                }
            } else {
                Debugger.e("AOSPL", "Fail initManagerAndLocation provider null");
            }
        } else {
            awaitPermission = !hasPermission;
            Debugger.e("AOSPL", "Fail initManagerAndLocation: mgr=" + locationManager +
                ", curLoc=" + lastLocation + ", awaitPerm=" + awaitPermission);
        }
    }

    public final void requestUpdates() {
        boolean hasPermission = isLocationPermissionGranted();

        if ((locationManager != null) && hasPermission) {
            awaitPermission = false;
            try {
                Criteria c = new Criteria();
                c.setAccuracy(Criteria.NO_REQUIREMENT);
                c.setPowerRequirement(Criteria.NO_REQUIREMENT);
                String provider = locationManager.getBestProvider(c, true);
                if (provider != null) {
                    Debugger.i("AOSPL", "requestLocationUpdates: provider=".concat(provider));
                    // Zero minimum time and zero minimum distance ask for every fix the provider
                    // produces, each delivered as a broadcast to the receiver.
                    locationManager.requestLocationUpdates(provider, 0L, 0.0F, getPendingIntent());
                } else {
                    Debugger.e("AOSPL", "Fail requestLocationUpdates: provider null");
                }
            } catch (Exception e) {
                Debugger.e("AOSPL", "Fail requestLocationUpdates: requestLocationUpdates: ", e);
            }
        } else {
            awaitPermission = !hasPermission;
            Debugger.e("AOSPL", "Fail requestLocationUpdates: mgr=" + locationManager + ", awaitPerm=" + awaitPermission);
        }
    }
}
