/*
 * Receives location broadcasts sent through the controller's PendingIntent and passes them to the
 * single listener stored by registerListener, which it casts to LocationUpdatesController. An
 * availability report that says location is lost stops the location-change timer and restarts it
 * only if location is still desired. A location result stops the timer, hands the newest location
 * to the tracker and then restarts the timer if location is desired. Any broadcast with no
 * registered listener, a null intent or another action is ignored.
 */
package com.milalia.eptt.android.gps.location;

import app.util.HashUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.jcommon.Debugger;

public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "GPSL26R";
    static final String ACTION_PROCESS_UPDATES = "com.milalia.eptt.android.backgroundlocationupdates.action.PROCESS_UPDATES";

    /**
     * Static, so every instance of this receiver sees the last listener registered; a later
     * registration replaces an earlier one, and null turns forwarding off.
     */
    private static LocationUpdatesListener listener;

    static public void registerListener(LocationUpdatesListener locListener) {
        Debugger.v(TAG, "registerListener: " + locListener);
        listener = locListener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Debugger.v(TAG, "onReceive: " + listener + ", " + (intent != null ? intent.getAction() : null));
        // The action is compared with equals on the constant, so a null intent or null action
        // falls through and nothing happens.
        if ((intent != null) && ACTION_PROCESS_UPDATES.equals(intent.getAction())) {
            // One intent can carry both an availability report and a result; the two blocks are
            // independent, so both may run for the same broadcast.
            if (listener != null && LocationAvailability.hasLocationAvailability(intent)) {
                Debugger.v(TAG, "onReceive: hasLocationAvailability");
                final LocationAvailability availability = LocationAvailability.extractLocationAvailability(intent);
                // the registered listener is always the location updates controller
                final LocationTracker tracker = (LocationUpdatesController) listener;
                final boolean available = availability.isLocationAvailable();
                HashUtil.appendAndLog(new StringBuilder("onLocationAvailability: avail=").append(available)
                        .append(", core=").append(tracker.coreRequest)
                        .append(", coreActive=").append(tracker.coreActive)
                        .append(", ui="), tracker.uiRequest, "GPSL");
                // When location is available nothing is done here.
                if (!available) {
                    tracker.stopLocChangeTimer();
                    if (tracker.isLocationDesired()) {
                        tracker.startLocChangeTimer();
                    }
                }
            }
            if (listener != null && LocationResult.hasResult(intent)) {
                Debugger.v(TAG, "onReceive: hasResult");
                final LocationResult result = LocationResult.extractResult(intent);
                final LocationTracker tracker = (LocationUpdatesController) listener;
                Debugger.v("GPSL", "onLocationResult: core=" + tracker.coreRequest + ", coreActive="
                        + tracker.coreActive + ", ui=" + tracker.uiRequest);
                // The timer is stopped before the new location is handed over and started again
                // afterwards, so it counts from this fix.
                tracker.stopLocChangeTimer();
                // getLastLocation gives the most recent location in the result's batch.
                tracker.newLocation(result.getLastLocation());
                if (tracker.isLocationDesired()) {
                    tracker.startLocChangeTimer();
                }
            }
        }
    }
}
