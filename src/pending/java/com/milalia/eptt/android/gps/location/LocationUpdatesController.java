package com.milalia.eptt.android.gps.location;

import apicall.RequestBuilder;

import apiclient.ClientDefaults;
import apiclient.ClientHandle;
import apiclient.ClientPolicy;
import apiclient.RequestCall;

import app.messagedb.LogcatObserver;
import appcore.TrackerCallback;

import calls.IntentCall;

import executor.TaskExecutor;

import app.location.LocationClient;

import locationapi.LocationClientApi;

import logging.DebugLog;

import permissions.PermissionUtil;

import playservices.PlayServices;
import playservices.PlayServicesConstants;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.ListenerEntry;
import tasks.MainExecutors;
import tasks.PendingTask;

import app.voice.LogHelper;
import app.voice.ObjectUtils;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.WorkSource;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.LocationRequest;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.core.platform.Platform;
import com.milalia.eptt.jcommon.Debugger;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

public final class LocationUpdatesController extends LocationTracker
        implements CompleteListener, FailureListener, LocationUpdatesListener {

    private static final String TAG = "GPSL";

    /**
     * A status of 0 is the Play services success code. The status is also stored in
     * playServicesStatus for later inspection, but only by this method; isLocationAvailable leaves
     * it unchanged.
     */
    public static boolean isGooglePlayServicesInstalled(final Context context) {
        try {
            playServicesStatus = PlayServices.instance.checkAvailability(context, PlayServicesConstants.versionCode);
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

    public static int playServicesStatus;

    public static boolean isLocationAvailable(final Context context) {
        final int status = PlayServices.instance.checkAvailability(context, PlayServicesConstants.versionCode);
        if (status != 0) {
            com.bumptech.glide.d_2.a(status, "isLocationAvailable = ", TAG);
        }
        return (status == 0);
    }

    public static void dumpClients() {
        // Runs only when bit 8 of the platform filter is set. With any client present it logs one
        // line and then throws, so callers must not enable that bit in normal operation.
        if ((Platform.getFilter() & 8) == 8) {
            final PrintWriter writer = new PrintWriter(System.out, true);
            final String prefix = LogcatObserver.tag.concat(" GPSL dumpAll: ");
            final Set clients = ClientHandle.clients;
            synchronized (clients) {
                final Iterator iterator = clients.iterator();
                if (iterator.hasNext()) {
                    iterator.next();
                    writer.append(prefix).append("GoogleApiClient#").println(0);
                    // dumping a client is not supported
                    throw new UnsupportedOperationException((String) null);
                }
            }
        }
    }

    public LocationUpdatesBroadcastReceiver updatesReceiver;
    public PendingIntent locationPendingIntent;
    public LocationClientApi locationClient;
    public LocationRequest locationRequest;
    public boolean locationRequested;
    public boolean awaitingPermission;

    /**
     * Creates the PendingIntent once and reuses it. Removal must pass the same PendingIntent that
     * was used for the request, or Play services would not match the registration. Creating it
     * also registers this controller as the receiver's listener.
     */
    public final PendingIntent getPendingIntent() {
        if (locationPendingIntent == null) {
            updatesReceiver = new LocationUpdatesBroadcastReceiver();
            LocationUpdatesBroadcastReceiver.registerListener(this);
            final Intent intent = new Intent(context, updatesReceiver.getClass());
            intent.setAction(LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES);
            int flags = 0;
            // From API 31 a PendingIntent must state its mutability. It is mutable here because
            // Play services adds the location extras to the broadcast. FLAG_UPDATE_CURRENT keeps a
            // single intent for this action.
            if (Build.VERSION.SDK_INT > 30) {
                flags |= PendingIntent.FLAG_MUTABLE;
            }
            locationPendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    flags | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return locationPendingIntent;
    }

    public final void handleFailure(final Exception e) {
        Debugger.i(TAG, "onFailure");
        if (e instanceof ApiException) {
            Debugger.w(TAG, "onFailure: " + e.getMessage() + "(StatusCode: " + ((ApiException)e).a.b + ")");
        } else {
            Debugger.w(TAG, "onFailure: " + e.getMessage());
        }
        dumpClients();
    }

    @Override
    public final void onComplete(final PendingTask task) {
        final boolean success = task.isSuccessful();
        boolean completed;
        synchronized (task.lock) {
            completed = task.complete;
        }
        Debugger.i(TAG, "onComplete: success=" + success + ", completed=" + completed + ", canceled=false, e=" + task.getException());
        dumpClients();
    }

    public final boolean isLocationPermissionGranted() {
        Debugger.i(TAG, "isLocationPermissionGranted: " + Build.VERSION.SDK_INT + ", " +
                PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) + ", " +
                PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION));

        // Only fine location decides the result; the coarse permission is logged but not enough on
        // its own.
        return PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** force remove of requested location updates */
    public final synchronized void removeLocationUpdates() {
        // Cleared first so that a timeout after an explicit stop does not re-request updates.
        awaitingPermission = false;

        try {
            if (locationRequested) {
                Debugger.i(TAG, "removeLocationUpdates: " + locationClient);
                dumpClients();

                // The flags are cleared before the remote call, so a failed or throwing removal
                // still leaves the controller ready for a fresh request.
                locationRequested = false;
                locationRequest = null;

                if (locationClient == null) {
                    locationClient = new LocationClient(context, LocationClient.api, ClientDefaults.defaultOptions, ClientPolicy.defaultSettings);
                }
                if (locationClient != null) {
                    final PendingIntent pendingIntent = getPendingIntent();
                    final RequestBuilder builder = new RequestBuilder();
                    builder.remoteCall = new IntentCall(13, pendingIntent);
                    builder.methodKey = 2418;
                    final PendingTask task = ((LocationClient) locationClient).doRequest(1, builder.build());
                    final TaskExecutor executor = MainExecutors.main;
                    // Registers this controller for completion and failure callbacks on the main
                    // executor. These callbacks only log and dump clients; they do not change the
                    // state of the request.
                    task.listeners.enqueue(new ListenerEntry((Executor) executor, (CompleteListener) this));
                    task.flushListeners();
                    task.listeners.enqueue(new ListenerEntry(executor, this));
                    task.flushListeners();
                    task.listeners.enqueue(new ListenerEntry(executor, (FailureListener) this));
                    task.flushListeners();
                }
            }
        } catch (final IllegalStateException e) {
            Debugger.w(TAG, "Fail disconnectLocClient: removeLocationUpdates: " + e);
        }
    }

    @Override
    public void startLocationUpdates() {
        LogHelper.appendAndLog(new StringBuilder("startLocClient: ").append(locationClient).append(", "), lastSampleTime, TAG);

        // realStopped is cleared outside the lock. Only startSensors runs under the controller
        // monitor.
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

        // realStopped is reset only when no client exists; with a live client this method only
        // logs.
        if (locationClient == null) {
            realStopped = false;
        }
    }

    @Override
    public synchronized void releaseResources() {
        Debugger.i(TAG, "disconnectLocClient: " + locationClient + ", " + locationRequested);

        removeLocationUpdates();
        locationClient = null;
    }

    @Override
    public void onLocationTimeout() {
        DebugLog.appendAndLog(new StringBuilder("reconnect: client=").append(locationClient)
                .append(", locDesired=").append(isLocationDesired())
                .append(", resolving=").append(false)
                .append(", awaitPerm="), awaitingPermission, TAG);

        // A permission denial in requestLocationUpdates sets awaitingPermission, so each timeout
        // retries the request until permission is granted or updates are removed.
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
        // Both sample times are 2000 ms, which matches the 2000 ms floor applied in
        // requestLocationUpdates.
        activeSampleTime = 2000;
        idleSampleTime = 2000;
        LogHelper.appendAndLog(new StringBuilder("setDefaultLocSampleTime: "), activeSampleTime, TAG);
    }

    @Override
    public synchronized void stopLocationUpdates() {
        removeLocationUpdates();
    }

    @Override
    public synchronized boolean restartLocationUpdates() {
        Debugger.i(TAG, "changeLocationUpdating: " + lastSampleTime);
        boolean ok;
        // The timer is stopped around the re-request so that it measures from the new registration
        // instead of from the old one.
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

        // A live request whose interval differs is removed and installed again. An identical one
        // returns early, so repeated calls do not register twice.
        if (locationRequest != null && lastSampleTime != interval) {
            Debugger.i(TAG, "Location interval changed so remove location updates and re-install");
            removeLocationUpdates();
        } else if (locationRequest != null) {
            Debugger.i(TAG, "Already requesting location updates");
            return true;
        }

        DebugLog.appendAndLog(new StringBuilder("setLocationRequest: ").append(interval)
                .append(" <- ").append(lastSampleTime)
                .append(", core=").append(coreRequest)
                .append(", coreActive=").append(coreActive)
                .append(", ui="), uiRequest, TAG);

        // minimum loc update time
        lastSampleTime = (interval > 2000L ? interval : 2000L);

        WorkSource wsEmpty = new WorkSource();
        LocationRequest request = new LocationRequest(102, 3600000L,600000L, 0L, Long.MAX_VALUE,
                Long.MAX_VALUE, Integer.MAX_VALUE, 0.0F, true, 3600000L, 0, 0,
                false, wsEmpty, (String)null);

        ObjectUtils.checkArgument("intervalMillis must be greater than or equal to 0", interval >= 0L);
        long previousInterval = request.b;
        if (request.c == previousInterval / 6L) {
            request.c = interval / 6L;
        }
        if (request.i == previousInterval) {
            request.i = interval;
        }
        request.b = interval;
        // The fastest interval is fixed at 2000 ms whatever the interval is, which overrides the
        // scaled value set just above.
        request.c = 2000L;
        com.bumptech.glide.c_2.T(priority);
        request.a = priority;
        locationRequest = request;

        // Kick off locationClient if neccessary
        try {
            // Without fine permission, the request is dropped and awaitingPermission is set.
            // onLocationTimeout then retries.
            if (isLocationPermissionGranted()) {
                awaitingPermission = false;

                // locationRequested blocks a second registration while one is active. It is
                // cleared only by removal, by a permission denial or by an IllegalStateException.
                if (!locationRequested) {
                    Debugger.i(TAG, "requestLocationUpdates: " + locationClient);
                    dumpClients();

                    if (locationClient == null) {
                        locationClient = new LocationClient(context, LocationClient.api, ClientDefaults.defaultOptions, ClientPolicy.defaultSettings);
                    }
                    if (locationClient != null) {
                        final LocationRequest currentRequest = locationRequest;
                        final PendingIntent pendingIntent = getPendingIntent();
                        final RequestBuilder builder = new RequestBuilder();
                        builder.remoteCall = new RequestCall(pendingIntent, currentRequest, 5);
                        builder.methodKey = 2417;
                        final PendingTask task = ((LocationClient) locationClient).doRequest(1, builder.build());
                        final TaskExecutor executor = MainExecutors.main;
                        task.listeners.enqueue(new ListenerEntry((Executor) executor, (CompleteListener) this));
                        task.flushListeners();
                        task.listeners.enqueue(new ListenerEntry(executor, this));
                        task.flushListeners();
                        task.listeners.enqueue(new ListenerEntry(executor, (FailureListener) this));
                        task.flushListeners();
                        // These are set as soon as the call is queued, not when it completes. A
                        // later asynchronous failure is only logged and leaves locationRequested
                        // true.
                        locationRequested = true;
                        ok = true;
                    }
                } else {
                    Debugger.w(TAG, "requestLocationUpdates: pending skip: " + locationClient + ", " + locationRequest);
                }
            } else {
                Debugger.w(TAG, "Fail requestLocationUpdates: awaitPerm=" + awaitingPermission + ", client=" + locationClient + ", locReq=" + locationRequest);
                awaitingPermission = true;
                locationRequested = false;
                locationRequest = null;
            }

        } catch (final IllegalStateException e) {
            Debugger.w(TAG, "Fail requestLocationUpdates: " + e);
            Platform.exception(e);
            // The request is cleared after the exception so that the next call builds and submits
            // a new one.
            locationRequested = false;
            locationRequest = null;
        }
        return ok;
    }

    public LocationUpdatesController(Context context, TrackerCallback callback, Looper looper) {
        super(context, callback, looper);
    }
}
