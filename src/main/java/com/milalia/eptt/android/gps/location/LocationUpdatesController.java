/*
 * Starts and stops fused location updates that are delivered by PendingIntent to
 * LocationUpdatesBroadcastReceiver, and checks whether Google Play services is usable.
 * getPendingIntent builds that receiver lazily, registers this object as its listener and caches
 * the intent, so requests and removals use the same one. requestLocationUpdates picks the interval
 * from the core and ui flags, reinstalls the request when the interval changes, and uses
 * locationRequested and locationRequest to avoid registering twice; removeLocationUpdates clears
 * both. The tracker lifecycle hooks lead into these two methods, and most of them lock on this.
 * The Task callbacks run on the main thread.
 */
package com.milalia.eptt.android.gps.location;

import app.messagedb.LogcatObserver;
import app.messagedb.TimerScheduler;
import app.util.HashUtil;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import java.io.PrintWriter;

public final class LocationUpdatesController extends LocationTracker
        implements OnCompleteListener<Void>, OnFailureListener, LocationUpdatesListener {

    private static final String TAG = "GPSL";

    /**
     * Returns true only for status 0 (ConnectionResult.SUCCESS). Any exception from the check
     * gives false and leaves playServicesStatus at its previous value.
     */
    public static boolean isGooglePlayServicesInstalled(final Context context) {
        try {
            playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            if (playServicesStatus == 0) {
                Debugger.i(TAG, "GooglePlayServices installed");
                return true;

            } else {
                Debugger.w(TAG, "GooglePlayServices unusable ConnectionResult=" + playServicesStatus);
                return false;
            }

        } catch (final Exception e) {
            Debugger.w(TAG, "isGooglePlayServicesInstalled: fail: " + e);
            Debugger.w(TAG, "GooglePlayServices not installed");
            return false;
        }
    }

    /**
     * Holds the last status read by isGooglePlayServicesInstalled; isLocationAvailable does not
     * update it.
     */
    public static int playServicesStatus;

    /**
     * Runs the same Play services check, but does not store the status and does not catch
     * exceptions.
     */
    public static boolean isLocationAvailable(final Context context) {
        final int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (status != 0) {
            HashUtil.appendAndLog(new StringBuilder("isLocationAvailable = "), status, TAG);
        }
        return (status == 0);
    }

    public static void dumpClients() {
        // Runs only when bit 8 of the platform filter is set.
        if ((DebugLog.getFilter() & 8) == 8) {
            final PrintWriter writer = new PrintWriter(System.out, true);
            GoogleApiClient.dumpAll(LogcatObserver.tag.concat(" GPSL dumpAll: "), null, writer, null);
        }
    }

    public LocationUpdatesBroadcastReceiver updatesReceiver;
    public PendingIntent locationPendingIntent;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public boolean locationRequested;
    public boolean awaitingPermission;

    /**
     * The first call creates the receiver, registers this controller and builds the intent; later
     * calls return the cached intent.
     */
    public final PendingIntent getPendingIntent() {
        if (locationPendingIntent == null) {
            updatesReceiver = new LocationUpdatesBroadcastReceiver();
            LocationUpdatesBroadcastReceiver.registerListener(this);
            final Intent intent = new Intent(context, updatesReceiver.getClass());
            intent.setAction(LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES);
            int flags = 0;
            // Android 12 (API 31, above R) requires an explicit mutability flag, and a mutable
            // intent lets the location service add its result extras.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                flags |= PendingIntent.FLAG_MUTABLE;
            }
            locationPendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    flags | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return locationPendingIntent;
    }

    /**
     * Logs the status code for ApiException; nothing else is reset here. It is the failure
     * listener for removals, and for requests it is called by the inline listener.
     */
    @Override
    public final void onFailure(final Exception e) {
        Debugger.i(TAG, "onFailure");
        if (e instanceof ApiException) {
            Debugger.w(TAG, "onFailure: " + e.getMessage() + "(StatusCode: " + ((ApiException)e).getStatusCode() + ")");
        } else {
            Debugger.w(TAG, "onFailure: " + e.getMessage());
        }
        dumpClients();
    }

    /**
     * Only logs; the canceled value in the message is always false.
     */
    @Override
    public final void onComplete(final Task<Void> task) {
        final boolean success = task.isSuccessful();
        final boolean completed = task.isComplete();
        Debugger.i(TAG, "onComplete: success=" + success + ", completed=" + completed + ", canceled=false, e=" + task.getException());
        dumpClients();
    }

    /**
     * Only fine location decides the result; coarse is just logged, so a grant of coarse only
     * counts as not granted.
     */
    public final boolean isLocationPermissionGranted() {
        Debugger.i(TAG, "isLocationPermissionGranted: " + Build.VERSION.SDK_INT + ", " +
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) + ", " +
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION));

        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** force remove of requested location updates */
    public final synchronized void removeLocationUpdates() {
        // Cleared even when nothing was requested, so any removal also stops onLocationTimeout
        // from retrying for permission.
        awaitingPermission = false;

        try {
            if (locationRequested) {
                Debugger.i(TAG, "removeLocationUpdates: " + locationClient);
                dumpClients();

                // Both are cleared before the asynchronous removal finishes, so a request made
                // right after this is not blocked and may be submitted while the removal is still
                // pending.
                locationRequested = false;
                locationRequest = null;

                if (locationClient == null) {
                    locationClient = LocationServices.getFusedLocationProviderClient(context);
                }
                if (locationClient != null) {
                    // Removal matches the registration by PendingIntent; getPendingIntent returns
                    // the cached one used for the request.
                    locationClient.removeLocationUpdates(getPendingIntent())
                            .addOnCompleteListener(TaskExecutors.MAIN_THREAD, this)
                            .addOnFailureListener(TaskExecutors.MAIN_THREAD, this);
                }
            }
        } catch (final IllegalStateException e) {
            Debugger.w(TAG, "Fail disconnectLocClient: removeLocationUpdates: " + e);
        }
    }

    @Override
    public void startLocationUpdates() {
        HashUtil.appendAndLog(new StringBuilder("startLocClient: ").append(locationClient).append(", "), lastSampleTime, TAG);

        realStopped = false;
        synchronized (this) {
            startSensors();
        }
    }

    @Override
    public synchronized void startSensors() {
        Debugger.i(TAG, "connectLocClient: " + locationClient);
        activateTime = System.currentTimeMillis();
        requestLocationUpdates();
    }

    @Override
    public synchronized void stopSensors() {
        Debugger.i(TAG, "createLocClient: " + locationClient);

        // Leaves any active request in place; only realStopped is touched, and only when no client
        // exists.
        if (locationClient == null) {
            realStopped = false;
        }
    }

    @Override
    public synchronized void releaseResources() {
        Debugger.i(TAG, "disconnectLocClient: " + locationClient + ", " + locationRequested);

        removeLocationUpdates();
        // The client is dropped after the removal is queued; the next request gets a new one.
        locationClient = null;
    }

    @Override
    public void onLocationTimeout() {
        HashUtil.appendAndLog(new StringBuilder("reconnect: client=").append(locationClient)
                .append(", locDesired=").append(isLocationDesired())
                .append(", resolving=").append(false)
                .append(", awaitPerm="), awaitingPermission, TAG);

        // Retries only while waiting for permission; otherwise a timeout does nothing.
        if (awaitingPermission) {
            requestLocationUpdates();
            return;
        }
    }

    @Override
    public void onSensorTimeout() {
        Debugger.i(TAG, "restartLocClient: " + locationClient);
        synchronized (this) {
            requestLocationUpdates();
        }
    }

    @Override
    public void setDefaultSampleTime() {
        // With both times at 2000 ms, a change between the core or ui flags gives the same
        // interval and so does not cause a reinstall.
        activeSampleTime = 2000;
        idleSampleTime = 2000;
        HashUtil.appendAndLog(new StringBuilder("setDefaultLocSampleTime: "), activeSampleTime, TAG);
    }

    @Override
    public synchronized void stopLocationUpdates() {
        removeLocationUpdates();
    }

    @Override
    public synchronized boolean restartLocationUpdates() {
        Debugger.i(TAG, "changeLocationUpdating: " + lastSampleTime);
        boolean ok;
        // The timer is restarted even when the request fails.
        stopLocChangeTimer();
        ok = requestLocationUpdates();
        startLocChangeTimer();
        return ok;
    }

    public final synchronized boolean requestLocationUpdates() {
        boolean ok = false;
        final int priority = LocationRequest.PRIORITY_HIGH_ACCURACY;

        long interval; // sample time
        // let any ui request pre-empt the core request
        if (coreRequest || uiRequest) {
            interval = activeSampleTime;
        } else {
            interval = idleSampleTime;
        }

        // Example: lastSampleTime 2000 and a ui request with activeSampleTime 5000 gives interval
        // 5000, so the old request is removed and a new one is built below.
        if (locationRequest != null && lastSampleTime != interval) {
            Debugger.i(TAG, "Location interval changed so remove location updates and re-install");
            removeLocationUpdates();
        } else if (locationRequest != null) {
            Debugger.i(TAG, "Already requesting location updates");
            return true;
        }

        // After logging, lastSampleTime is set to the larger of interval and 2000 (1000 gives
        // 2000, 5000 stays 5000), and the request uses high accuracy priority.
        HashUtil.appendAndLog(new StringBuilder("setLocationRequest: ").append(interval)
                .append(" <- ").append(lastSampleTime)
                .append(", core=").append(coreRequest)
                .append(", coreActive=").append(coreActive)
                .append(", ui="), uiRequest, TAG);

        // minimum loc update time
        lastSampleTime = (interval > 2000L ? interval : 2000L);

        // The fastest interval is fixed at 2000 ms whatever the interval is.
        locationRequest = LocationRequest.create().setInterval(interval).setFastestInterval(2000L)
                .setPriority(priority);

        // Kick off locationClient if neccessary
        try {
            // Permission is checked on every call, so a grant made later is picked up by the next
            // call, such as the retry from onLocationTimeout.
            if (isLocationPermissionGranted()) {
                awaitingPermission = false;

                // locationRequested blocks a second registration while one is active. It is
                // cleared by removal, by a permission denial, by an IllegalStateException or by an
                // asynchronous failure of the request.
                if (!locationRequested) {
                    Debugger.i(TAG, "requestLocationUpdates: " + locationClient);
                    dumpClients();

                    if (locationClient == null) {
                        locationClient = LocationServices.getFusedLocationProviderClient(context);
                    }
                    if (locationClient != null) {
                        // Completion only logs. The inline failure listener also clears the state
                        // so that a later call registers again.
                        locationClient.requestLocationUpdates(locationRequest, getPendingIntent())
                                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, this)
                                .addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                                    @Override
                                    public void onFailure(final Exception e) {
                                        LocationUpdatesController.this.onFailure(e);
                                        // The listener runs on the main thread outside the
                                        // caller's lock, so it takes the lock itself before it
                                        // changes the shared fields.
                                        synchronized (LocationUpdatesController.this) {
                                            locationRequested = false;
                                            locationRequest = null;
                                        }
                                    }
                                });
                        // These are set as soon as the call is queued, not when it completes. A
                        // later asynchronous failure of this request clears them again so that the
                        // next call submits a new one.
                        locationRequested = true;
                        ok = true;
                    }
                } else {
                    Debugger.w(TAG, "requestLocationUpdates: pending skip: " + locationClient + ", " + locationRequest);
                }
            } else {
                Debugger.w(TAG, "Fail requestLocationUpdates: awaitPerm=" + awaitingPermission + ", client=" + locationClient + ", locReq=" + locationRequest);
                // Marks the request as waiting for permission so onLocationTimeout retries it. The
                // request state is cleared and false is returned.
                awaitingPermission = true;
                locationRequested = false;
                locationRequest = null;
            }

        } catch (final IllegalStateException e) {
            // Reached when the client call throws IllegalStateException; the state is reset so the
            // next call tries again.
            Debugger.w(TAG, "Fail requestLocationUpdates: " + e);
            DebugLog.exception(e);
            locationRequested = false;
            locationRequest = null;
        }
        // True only when a new registration was submitted; the "already requesting" case returned
        // true earlier. A pending skip, missing permission or an exception gives false.
        return ok;
    }

    /** Creates the fused location client now; requestLocationUpdates otherwise creates it on first use. */
    public final synchronized void connect() {
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(context);
        }
    }

    /**
     * No client or PendingIntent is created here; both are made on the first request or removal,
     * or the client by connect.
     */
    public LocationUpdatesController(Context context, TimerScheduler callback, Looper looper) {
        super(context, callback, looper);
    }
}
